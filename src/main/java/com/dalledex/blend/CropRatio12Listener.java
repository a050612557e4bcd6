/*
 * Crop button handler that locks the crop view to a fixed 1:2 ratio, a rectangle twice as tall as
 * wide.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio12Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio12Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(1, 2);
    }
}
