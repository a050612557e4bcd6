/*
 * Dialog button handler for Editor_Blend that only cancels the dialog; the stored editor reference
 * is not used.
 */
package com.dalledex.blend;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Editor_Blend editor;

    CancelDialogListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
