/*
 * Runs off the UI thread: loads the path in the imagePath extra bounded by the larger of the
 * editor's width and height, resizes it to width by height, and stores it in baseImageBitmap. It
 * always ends by dismissing the dialog on the UI thread.
 */
package com.alrarix.makeup.salon;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.dalledex.util.BitmapLoader;

/**
 * Decodes the photo named by the "imagePath" extra, fitted to the editor's free area, into
 * baseImageBitmap, then closes the dialog.
 */
class ImageLoadRunnable implements Runnable {
    private final Editor_Main editor;
    private final ProgressDialog dialog;

    ImageLoadRunnable(Editor_Main editor, ProgressDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            String path = editor.getIntent().getStringExtra("imagePath");
            Bitmap bitmap = BitmapLoader.loadBitmap(path, editor, (int) Math.max(editor.width, editor.height));
            // A null load leaves baseImageBitmap as it was.
            if (bitmap != null) {
                editor.baseImageBitmap = BitmapLoader.resizeBitmap(bitmap, (int) editor.width, (int) editor.height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
