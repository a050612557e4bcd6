package com.bramerel.sticker.view;

import android.content.Context;
import android.view.View;

/**
 * Touch and handle events of a StickerView, and the source of its image bytes.
 */
public interface StickerListener {
    void onDuplicate(View view);

    void onRotateDown(View view);

    void onRotateMove(View view);

    void onRotateUp(View view);

    void onTouchDown(View view);

    void onTouchMove(View view);

    void onTouchUp(View view);

    byte[] readAssetBytes(Context context, String path);
}
