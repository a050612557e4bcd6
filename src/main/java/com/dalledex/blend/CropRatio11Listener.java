/*
 * Crop button handler that locks the crop view to a fixed ratio of 1:1, the same square ratio
 * Editor_Portion starts with.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio11Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio11Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(1, 1);
    }
}
