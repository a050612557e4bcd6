/*
 * Crop button handler that turns off the fixed aspect ratio, so the crop rectangle can take any
 * shape.
 */
package com.dalledex.blend;

import android.view.View;

class CropFreeListener implements View.OnClickListener {
    final Editor_Portion portion;

    CropFreeListener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.cropView.setFixedAspectRatio(false);
    }
}
