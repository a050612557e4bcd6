/*
 * Crop button handler that locks the crop view to a fixed 2:1 ratio, a rectangle twice as wide as
 * tall.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio21Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio21Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(2, 1);
    }
}
