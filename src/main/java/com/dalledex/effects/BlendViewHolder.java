/*
 * Holds the thumbnail ImageView of one blend tile with its owning BlendListAdapter, and wires a
 * BlendClickListener to the thumbnail so taps reach that adapter's listener and selection.
 */
package com.dalledex.effects;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

/**
 * ViewHolder class
 */
public class BlendViewHolder extends RecyclerView.ViewHolder {
	ImageView thumbnail;
	final BlendListAdapter adapter;

	public BlendViewHolder(BlendListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		thumbnail = (ImageView) itemView.findViewById(R.id.imgItems1);

		thumbnail.setOnClickListener(new BlendClickListener(this));
	}
}
