/*
 * Dialog button handler that cancels the dialog and then finishes the Editor_Blend activity it was
 * built with.
 */
package com.dalledex.blend;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final Editor_Blend editor;

    ExitDialogConfirmListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
        this.editor.finish();
    }
}
