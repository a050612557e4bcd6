package com.dalledex.blend;

import android.app.ProgressDialog;

/**
 * Lets the progress dialog show, then closes it. The blend itself needs the views, so the dismiss
 * listener applies it on the UI thread.
 */
class ProcessEffectRunnable implements Runnable {
    final Editor_Blend editor;
    private final ProgressDialog dialog;

    ProcessEffectRunnable(final Editor_Blend editor, final ProgressDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
