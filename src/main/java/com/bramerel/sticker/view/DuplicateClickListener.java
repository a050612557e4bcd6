/*
 * Forwards a click on the sticker's copy handle to the sticker's listener as onDuplicate, and does
 * nothing while no listener is set.
 */
package com.bramerel.sticker.view;

import android.view.View;

class DuplicateClickListener implements View.OnClickListener {
    final StickerView stickerView;

    @Override
    public void onClick(View view) {
        if (stickerView.listener != null) {
            stickerView.listener.onDuplicate(stickerView);
        }
    }

    DuplicateClickListener(StickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }
}
