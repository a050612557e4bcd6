package com.alrarix.makeup.salon;

import android.view.ViewTreeObserver;

/**
 * Loads the filter thumbnails once the filter list has been laid out.
 */
class ThumbsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Editor_Main editor;

    ThumbsLayoutListener(Editor_Main editor) {
        this.editor = editor;
    }

    @Override
    public void onGlobalLayout() {
        editor.filtersList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        editor.loadFilterThumbs();
    }
}
