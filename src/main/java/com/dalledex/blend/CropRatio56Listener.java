/*
 * Crop button handler that locks the crop view to a fixed 5:6 ratio, a rectangle slightly taller
 * than wide.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio56Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio56Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(5, 6);
    }
}
