package com.alrarix.makeup.salon;

import android.view.ViewTreeObserver;

/**
 * Creates the filter loader once the filter list has been laid out.
 */
class FiltersLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Editor_Main editor;

    FiltersLayoutListener(Editor_Main editor) {
        this.editor = editor;
    }

    @Override
    public void onGlobalLayout() {
        editor.filtersList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        editor.filterLoader = new FilterLoader(editor);
    }
}
