/*
 * Removes the sticker view from whatever ViewGroup holds it when the delete handle is tapped.
 */
package com.bramerel.sticker.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Delete handle: removes the sticker from its container.
 */
class DeleteClickListener implements View.OnClickListener {
    final StickerView stickerView;

    DeleteClickListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public void onClick(View view) {
        ViewGroup parent = (ViewGroup) stickerView.getParent();
        // A sticker that was already removed has no parent, so a second tap does nothing.
        if (parent != null) {
            parent.removeView(stickerView);
        }
    }
}
