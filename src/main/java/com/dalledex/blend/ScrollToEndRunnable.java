/*
 * Runnable that scrolls the given horizontal scroll view to its right end; running it after
 * layout, for example through post, means the content width is known.
 */
package com.dalledex.blend;

import android.view.View;
import android.widget.HorizontalScrollView;

class ScrollToEndRunnable implements Runnable {
    final Editor_Blend editor;
    private final HorizontalScrollView scrollView;

    ScrollToEndRunnable(final Editor_Blend editor, final HorizontalScrollView scrollView) {
        this.editor = editor;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        this.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
