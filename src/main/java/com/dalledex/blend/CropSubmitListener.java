/*
 * Completes the crop screen when its submit control is clicked. It turns the crop rectangle into
 * fractions of the bitmap's width and height and appends them to the image path with colons
 * between them. It then returns that path and the deleted flag to the caller as RESULT_OK and
 * closes Editor_Portion.
 */
package com.dalledex.blend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

class CropSubmitListener implements View.OnClickListener {
    final Editor_Portion portion;

    CropSubmitListener(final Editor_Portion portion) {
        this.portion = portion;
    }

    public void onClick(final View view) {
        final RectF actualCropRect = this.portion.cropView.getActualCropRect();
        // Dividing by the bitmap's own width and height turns pixel positions into fractions, so a
        // reader of the result can apply them to the image at another resolution.
        final float leftRatio = actualCropRect.left / this.portion.bitmap.getWidth();
        final float topRatio = actualCropRect.top / this.portion.bitmap.getHeight();
        final float widthRatio = actualCropRect.width() / this.portion.bitmap.getWidth();
        final float heightRatio = actualCropRect.height() / this.portion.bitmap.getHeight();
        // Crop bounds are appended to the path as fractions of the bitmap size
        // For example, a 1000x800 bitmap cropped at 100,200 with size 500x400 gives
        // "path:0.1:0.25:0.5:0.5".
        this.portion.imagePath = this.portion.imagePath + ":" + leftRatio + ":" + topRatio + ":" + widthRatio + ":" + heightRatio;
        final Intent intent = new Intent();
        // The keys "imagePath" and "isDeleted" are the same ones Editor_Portion reads from its
        // launching intent.
        intent.putExtra("imagePath", this.portion.imagePath);
        intent.putExtra("isDeleted", this.portion.deleted);
        this.portion.setResult(Activity.RESULT_OK, intent);
        this.portion.finish();
    }
}
