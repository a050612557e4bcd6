/*
 * Worker step of a picture load: decodes the file through BitmapLoader, bounded by the screen
 * width, into the editor's baseBitmap, then closes the progress dialog.
 */
package com.dalledex.blend;

import android.app.ProgressDialog;

import com.dalledex.util.BitmapLoader;

/**
 * Decodes the source picture into baseBitmap, at most the screen width on its longer side.
 */
class LoadBlendImageRunnable implements Runnable {
    final Editor_Blend editor;
    private final String path;
    private final boolean isCreateTemp;
    private final ProgressDialog dialog;

    LoadBlendImageRunnable(final Editor_Blend editor, final String path, final boolean isCreateTemp, final ProgressDialog dialog) {
        this.editor = editor;
        this.path = path;
        this.isCreateTemp = isCreateTemp;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Errors are caught as well as exceptions, so an OutOfMemoryError while decoding is logged
        // rather than crashing; on either failure baseBitmap keeps its earlier value and the
        // dialog is still closed.
        try {
            this.editor.baseBitmap = BitmapLoader.loadBitmap(this.path, this.editor, (int) this.editor.richPicWidth);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
