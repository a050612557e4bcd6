package com.dalledex.blend;

import com.dalledex.effects.OnBlendClickListener;

/**
 * Picks the blend mode at the tapped position. Position 0 is "Normal", which shows the texture
 * unblended; any other mode is applied behind a progress dialog.
 */
class EffectSelectedListener implements OnBlendClickListener {
    final Editor_Blend editor;

    EffectSelectedListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    @Override
    public void onBlendClick(final int position) {
        if (position == 0) {
            this.editor.effectName = "";
            this.editor.textureImage.setImageBitmap(this.editor.overlayBitmap);
        } else {
            this.editor.effectName = BlendAssets.blendModeNames[position];
            this.editor.processEffect();
        }
    }
}
