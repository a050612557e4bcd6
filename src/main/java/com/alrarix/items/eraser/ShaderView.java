package com.alrarix.items.eraser;

import android.content.Context;
import android.view.View;

/**
 * View that a sticker's MeshView may be given while erasing.
 */
public class ShaderView extends View {
    public ShaderView(Context context) {
        super(context);
    }
}
