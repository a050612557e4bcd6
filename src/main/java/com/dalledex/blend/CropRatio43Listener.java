/*
 * Crop-screen button handler: each click turns on the crop view's fixed aspect ratio and sets it
 * to 4 by 3, replacing any ratio chosen earlier.
 */
package com.dalledex.blend;

import android.view.View;

/**
 * Locks the crop frame to a 4:3 ratio.
 */
class CropRatio43Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio43Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(4, 3);
    }
}
