/*
 * Crop button handler that locks the crop view to a fixed 16:9 ratio, a wide rectangle.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio169Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio169Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(16, 9);
    }
}
