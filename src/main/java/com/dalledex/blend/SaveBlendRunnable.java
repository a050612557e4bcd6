package com.dalledex.blend;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Draws the picture with the texture over it, at the texture's opacity, into a JPEG in the
 * pictures folder. savedFile stays null when that fails.
 */
class SaveBlendRunnable implements Runnable {
    final Editor_Blend editor;
    private final ProgressDialog dialog;

    SaveBlendRunnable(final Editor_Blend editor, final ProgressDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.editor.savedFile = null;
        try {
            final Bitmap bitmap = Bitmap.createBitmap(this.editor.blendView.getWidth(), this.editor.blendView.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            this.editor.blendView.draw(canvas);
            // The texture view draws at its own image alpha.
            this.editor.textureImage.draw(canvas);
            final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Blender");
            dir.mkdirs();
            final File file = new File(dir, "Blend_" + System.currentTimeMillis() + ".jpg");
            final FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            this.editor.savedFile = file;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
