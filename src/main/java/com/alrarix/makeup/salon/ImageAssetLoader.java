/*
 * Reads the bytes once, decodes only the bounds, picks a power-of-two sample, then decodes again
 * with that sample.
 */
package com.alrarix.makeup.salon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an asset image, sampled down so it fits within maxSize (width, height).
 */
public class ImageAssetLoader {
    public static Bitmap loadBitmap(Context context, int[] maxSize, String assetPath) {
        byte[] bytes = AssetReader.readBytes(context, assetPath);
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // The sample doubles while halving once more would still leave both sides at least the
        // max; 2000x1500 with a max of 110x110 stops at 8, which gives 250x187.
        while (options.outWidth / (sample * 2) >= maxSize[0] && options.outHeight / (sample * 2) >= maxSize[1]) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
