/*
 * Crop button handler that locks the crop view to a fixed 3:2 ratio, a rectangle wider than it is
 * tall.
 */
package com.dalledex.blend;

import android.view.View;

class CropRatio32Listener implements View.OnClickListener {
    final Editor_Portion portion;

    CropRatio32Listener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(true);
        this.portion.cropView.setAspectRatio(3, 2);
    }
}
