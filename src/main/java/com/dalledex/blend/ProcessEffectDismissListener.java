package com.dalledex.blend;

import android.content.DialogInterface;

/**
 * Takes a new snapshot of the picture and blends the texture over it with the selected mode.
 */
class ProcessEffectDismissListener implements DialogInterface.OnDismissListener {
    final Editor_Blend editor;

    ProcessEffectDismissListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.editor.captureSnapshot();
        this.editor.applyBlendMode(this.editor.effectName);
    }
}
