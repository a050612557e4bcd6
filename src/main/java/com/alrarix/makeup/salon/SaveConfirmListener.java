/*
 * On the dialog's confirm, clears the sticker selection and draws canvasLayout into a new ARGB
 * bitmap of its size. It then writes the bitmap to Pictures/Blender as a JPEG at quality 95,
 * toasts the path and shows the interstitial ad.
 */
package com.alrarix.makeup.salon;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the canvas, photo with stickers and without selection borders, as a JPEG in the
 * pictures folder.
 */
class SaveConfirmListener implements DialogInterface.OnClickListener {
    private final Editor_Main editor;

    SaveConfirmListener(Editor_Main editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This must come before the draw, or the selection would be drawn into the saved image.
        editor.resetStickerSelection();
        try {
            Bitmap bitmap = Bitmap.createBitmap(editor.canvasLayout.getWidth(), editor.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
            editor.canvasLayout.draw(new Canvas(bitmap));
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Blender");
            dir.mkdirs();
            // The millisecond timestamp gives each save its own file name.
            File file = new File(dir, "Sticker_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            Toast.makeText(editor, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.showInterstitialAd();
    }
}
