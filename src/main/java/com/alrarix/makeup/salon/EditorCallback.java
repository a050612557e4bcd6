package com.alrarix.makeup.salon;

import android.content.Context;

/**
 * What the sticker pages and the sticker views ask of the editor that holds them.
 */
public interface EditorCallback {
    void onStickerChosen(String stickercurrentpath, String stickerType, String stickerColor);

    byte[] readAssetBytes(Context context, String path);

    void onPanelDismissed();
}
