package com.dalledex.scaleimg;

import android.view.View;

/**
 * Told when the picture in a SubsamplingScaleImageView is pressed and released.
 */
public interface ScaleImageListener {
    void onScaleImageTouchDown(View v);

    void onScaleImageTouchUp(View v);
}
