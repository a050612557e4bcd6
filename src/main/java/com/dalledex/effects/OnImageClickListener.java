package com.dalledex.effects;

/**
 * Click listener interface
 */
public interface OnImageClickListener {
	/**
	 * Receives the tapped row's adapter position before the adapter moves its highlight to that
	 * row.
	 */
	void onImageClick(int position);
}
