package com.dalledex.blend;

import android.content.DialogInterface;

/**
 * Closes the error dialog and runs the failed work again. Error code 1 is a failed save.
 */
class ErrorRetryListener implements DialogInterface.OnClickListener {
    final Editor_Blend editor;
    private final int errorCode;

    ErrorRetryListener(final Editor_Blend editor, final int errorCode) {
        this.editor = editor;
        this.errorCode = errorCode;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
        if (this.errorCode == 1) {
            this.editor.onClick(this.editor.submitButton);
        }
    }
}
