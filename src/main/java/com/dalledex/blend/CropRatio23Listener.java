/*
 * Crop button handler that locks the crop view to a fixed 2:3 ratio, a rectangle taller than it is
 * wide.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio23Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio23Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(2, 3);
    }
}
