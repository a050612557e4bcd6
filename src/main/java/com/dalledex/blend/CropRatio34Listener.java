/*
 * Crop button handler that locks the crop view to a fixed 3:4 ratio, a rectangle slightly taller
 * than wide.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio34Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio34Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(3, 4);
    }
}
