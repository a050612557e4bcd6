package com.dalledex.blend;

import android.view.View;

/**
 * Leaves the crop screen without a crop; the caller gets RESULT_CANCELED.
 */
class CropBackListener implements View.OnClickListener {
    final Editor_Portion portion;

    CropBackListener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        this.portion.finish();
    }
}
