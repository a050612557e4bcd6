package com.dalledex.blend;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes the touches that reach this layout, so they do not fall through to the views below.
 */
class SaveTouchListener implements View.OnTouchListener {
    final Editor_Blend editor;

    SaveTouchListener(final Editor_Blend editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        return true;
    }
}
