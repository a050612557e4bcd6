package com.dalledex.blend;

import com.dalledex.effects.OnImageClickListener;

/**
 * Makes the tapped texture of the current category the one shown over the picture.
 */
class TextureSelectedListener implements OnImageClickListener {
    final Editor_Blend editor;

    TextureSelectedListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    @Override
    public void onImageClick(final int position) {
        final String name = this.editor.currentTextures[position];
        this.editor.textureKey = name;
        this.editor.SelectedBlend = name;
        this.editor.captureSnapshot();
        this.editor.applyTexture(name);
    }
}
