/*
 * Decodes one thumbnail per editor.str_filters entry on a new thread, in list order, then posts
 * the whole list to the UI thread for the callback.
 */
package com.alrarix.makeup.salon;

import android.graphics.Bitmap;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the filter thumbnails off the main thread and hands them back on it.
 */
class FilterLoader {
    private final Editor_Main editor;

    FilterLoader(Editor_Main editor) {
        this.editor = editor;
    }

    void load(final FilterLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> thumbs = new ArrayList<>();
                int size = (int) editor.getResources().getDimension(R.dimen.svalue55);
                for (String path : editor.str_filters) {
                    // A failed asset adds null rather than being skipped, so positions stay
                    // aligned with str_filters.
                    thumbs.add(ImageAssetLoader.loadBitmap(editor, new int[]{size, size}, path));
                }
                // The callback sets a RecyclerView adapter, which must happen on the UI thread.
                editor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFiltersLoaded(thumbs);
                    }
                });
            }
        }).start();
    }
}
