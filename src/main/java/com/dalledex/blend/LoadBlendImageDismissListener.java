/*
 * Finishes a picture load once its progress dialog closes: with a decoded baseBitmap it passes the
 * path to loadBaseImage, and on the first load also applies the texture named by textureKey.
 */
package com.dalledex.blend;

import android.content.DialogInterface;

/**
 * Shows the decoded picture. On the first load (isCreateTemp) the starting texture is applied
 * over it.
 */
class LoadBlendImageDismissListener implements DialogInterface.OnDismissListener {
    final Editor_Blend editor;
    private final boolean isCreateTemp;
    private final String path;

    LoadBlendImageDismissListener(final Editor_Blend editor, final boolean isCreateTemp, final String path) {
        this.editor = editor;
        this.isCreateTemp = isCreateTemp;
        this.path = path;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // A null baseBitmap means decoding failed, so nothing is shown and no texture is applied.
        if (this.editor.baseBitmap == null) {
            return;
        }
        try {
            this.editor.loadBaseImage(this.path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.isCreateTemp) {
            this.editor.applyTexture(this.editor.textureKey);
        }
    }
}
