/*
 * Copies an asset stream into a byte array in 8 KB chunks until read returns -1, and the
 * try-with-resources closes the stream on both paths.
 */
package com.alrarix.makeup.salon;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole asset into memory; null when it cannot be read.
 */
public class AssetReader {
    public static byte[] readBytes(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed open or read is printed and gives null, so callers must check before using
            // the array.
            return null;
        }
    }
}
