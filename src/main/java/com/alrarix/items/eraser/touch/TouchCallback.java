package com.alrarix.items.eraser.touch;

import android.view.View;

/**
 * Events of a MultiTouchListener: touch down, move and up, and a pinch scale factor.
 */
public interface TouchCallback {
    void onTouchDown(View view);

    void onTouchMove(View view);

    void onTouchUp(View view);

    void applyScale(float scale);
}
