/*
 * Worker step of a texture import: splits off the four crop fractions, decodes the file bounded by
 * the larger screen side, cuts out the fractional rectangle and stores it, resized with the screen
 * width as bound, in overlayBitmap.
 */
package com.dalledex.blend;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.dalledex.util.BitmapLoader;

/**
 * Loads an imported texture given as "path:left:top:width:height", the crop as fractions of the
 * picture, and keeps the cropped part, resized to the screen width, as the texture.
 */
class LoadTextureRunnable implements Runnable {
    final Editor_Blend editor;
    private final String texture;
    private final ProgressDialog dialog;

    LoadTextureRunnable(final Editor_Blend editor, final String texture, final ProgressDialog dialog) {
        this.editor = editor;
        this.texture = texture;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            final String[] parts = this.texture.split(":");
            final int n = parts.length;
            // The path is cut by length rather than rejoined, so colons inside it survive:
            // "a:b.jpg:0.1:0.2:0.5:0.5" loses 16 characters, 12 in the numbers and 4 colons,
            // leaving "a:b.jpg".
            final String path = this.texture.substring(0, this.texture.length() - (parts[n - 4].length() + parts[n - 3].length() + parts[n - 2].length() + parts[n - 1].length() + 4));
            final int size = (int) this.editor.richPicWidth;
            final Bitmap source = BitmapLoader.loadBitmap(path, this.editor, Math.max(size, (int) this.editor.richPicHeight));
            final int left = Math.round(Float.parseFloat(parts[n - 4]) * source.getWidth());
            final int top = Math.round(Float.parseFloat(parts[n - 3]) * source.getHeight());
            // Width and height are clamped to what lies right of left and below top, so
            // createBitmap stays inside the source: left 0.8 and width 0.5 on a 1000-pixel-wide
            // source give min(500, 200) = 200.
            final int width = Math.min(Math.round(Float.parseFloat(parts[n - 2]) * source.getWidth()), source.getWidth() - left);
            final int height = Math.min(Math.round(Float.parseFloat(parts[n - 1]) * source.getHeight()), source.getHeight() - top);
            final Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
            this.editor.overlayBitmap = BitmapLoader.resizeBitmap(cropped, size, size);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
