/*
 * On a tap, passes the holder's adapter position to the adapter's listener, marks it selected and
 * rebinds all rows to move the highlight.
 */
package com.dalledex.effects;

import android.view.View;

/**
 * Click listener
 */
class ImageClickListener implements View.OnClickListener {
	final ImageViewHolder holder;

	ImageClickListener(ImageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.listener.onImageClick(holder.getAdapterPosition());
		holder.adapter.selectedPosition = holder.getAdapterPosition();
		holder.adapter.notifyDataSetChanged();
	}
}
