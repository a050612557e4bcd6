/*
 * Holds the thumbnail ImageView of one image tile with its owning ImageListAdapter, and wires an
 * ImageClickListener to the thumbnail so taps reach that adapter's listener and selection.
 */
package com.dalledex.effects;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
  final ImageListAdapter adapter;
  public ImageView thumbnail;

  public ImageViewHolder(ImageListAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    thumbnail = (ImageView) itemView.findViewById(R.id.imgItems1);

    thumbnail.setOnClickListener(new ImageClickListener(this));
  }
}
