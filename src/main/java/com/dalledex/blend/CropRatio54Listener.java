/*
 * Crop button handler that locks the crop view to a fixed 5:4 ratio, a rectangle slightly wider
 * than tall.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio54Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio54Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(5, 4);
    }
}
