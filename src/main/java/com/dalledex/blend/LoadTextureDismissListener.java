/*
 * Finishes a texture import after its progress dialog closes: removes a camera file when asked,
 * refreshes the snapshot, hands snapshot and texture to the effect adapter, then shows the texture
 * plain or blended.
 */
package com.dalledex.blend;

import android.content.DialogInterface;

import java.io.File;

/**
 * Shows the imported texture, blended when a mode is selected. A camera picture (isDeleted) is
 * deleted once it has been loaded.
 */
class LoadTextureDismissListener implements DialogInterface.OnDismissListener {
    final Editor_Blend editor;
    private final boolean isDeleted;
    private final String texture;

    LoadTextureDismissListener(final Editor_Blend editor, final boolean isDeleted, final String texture) {
        this.editor = editor;
        this.isDeleted = isDeleted;
        this.texture = texture;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        if (this.isDeleted) {
            // The regex drops the last four colon fields, so "/x/.temp.jpg:0:0:1:1" becomes
            // "/x/.temp.jpg"; this runs before the null check, so the file goes even when loading
            // failed.
            new File(this.texture.replaceAll("(:[^:]*){4}$", "")).delete();
        }
        if (this.editor.overlayBitmap == null) {
            return;
        }
        this.editor.captureSnapshot();
        if (this.editor.snapshotBitmap != null) {
            this.editor.effectAdapter.setBitmaps(this.editor.snapshotBitmap, this.editor.overlayBitmap);
        }
        // An empty effectName is the Normal mode, which shows the texture unblended.
        if (this.editor.effectName.equals("")) {
            this.editor.textureImage.setImageBitmap(this.editor.overlayBitmap);
        } else {
            this.editor.applyBlendMode(this.editor.effectName);
        }
    }
}
