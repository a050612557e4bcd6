package com.dalledex.effects;

/**
 * Click listener interface
 */
public interface OnBlendClickListener {
	/**
	 * Gets the tapped row's adapter position; position 0 is the no-effect tile.
	 */
	void onBlendClick(int position);
}
