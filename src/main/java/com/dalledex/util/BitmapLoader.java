package com.dalledex.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes, scales and locates the pictures the editors work on.
 */
public class BitmapLoader {

    /**
     * Decodes the file, subsampled so that its longer side is not much more than maxSize.
     */
    public static Bitmap loadBitmap(final String path, final Context context, final int maxSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap, keeping its proportions, to the largest size that fits width x height.
     */
    public static Bitmap resizeBitmap(final Bitmap bitmap, final int width, final int height) {
        final float[] size = getFitSize(bitmap.getWidth(), bitmap.getHeight(), width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(size[0])), Math.max(1, Math.round(size[1])), true);
    }

    /**
     * The size of a width x height picture scaled, keeping its proportions, to fit maxWidth x
     * maxHeight.
     */
    public static float[] getFitSize(final int width, final int height, final int maxWidth, final int maxHeight) {
        final float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return new float[]{width * scale, height * scale};
    }

    /**
     * The file path behind a uri. Content that has no file of its own is copied into the cache.
     */
    public static String getPathFromUri(final Uri uri, final Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final File copy = new File(context.getCacheDir(), "import_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
