/*
 * On a tap, passes the holder's adapter position to the adapter's listener, marks it selected and
 * rebinds all rows to move the highlight.
 */
package com.dalledex.effects;

import android.view.View;

/**
 * Click listener
 */
class BlendClickListener implements View.OnClickListener {
	final BlendViewHolder holder;

	BlendClickListener(BlendViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.adapter.listener.onBlendClick(holder.getAdapterPosition());
		holder.adapter.selectedPosition = holder.getAdapterPosition();
		holder.adapter.notifyDataSetChanged();
	}
}
