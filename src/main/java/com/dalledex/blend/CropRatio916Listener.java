/*
 * Crop button handler that locks the crop view to a fixed 9:16 ratio, a tall portrait rectangle.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio916Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio916Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(9, 16);
    }
}
