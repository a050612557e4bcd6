package com.alrarix.makeup.salon;

import android.view.View;

/**
 * Hides the frames panel once its slide-out (frames button or back) has run, and shows the frames button again.
 */
class FramesToggleRunnable implements Runnable {
    private final Editor_Main editor;

    FramesToggleRunnable(Editor_Main editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.framesPanel.setVisibility(View.GONE);
        editor.toggleButton.setVisibility(View.VISIBLE);
        editor.stickerController.setExpanded(false);
    }
}
