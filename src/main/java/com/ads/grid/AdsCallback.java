package com.ads.grid;

/**
 * Handed to AdsGridAdapter by the screen that shows the grid.
 */
public interface AdsCallback {
}
