/*
 * Crop button handler that locks the crop view to a fixed 5:7 ratio, a rectangle taller than it is
 * wide.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio57Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio57Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(5, 7);
    }
}
