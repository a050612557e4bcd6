/*
 * Installs a RecyclerView adapter over the decoded thumbnails, and position i must match
 * editor.str_filters[i] because FilterLoader builds them in that order. Each cell is a padded
 * square image. The cell whose filter path contains selectedThumb gets a green background, and a
 * tap stores that path, loads it through the editor and rebinds every cell so the highlight moves.
 */
package com.alrarix.makeup.salon;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.util.List;

/**
 * Fills the filter list with the loaded thumbnails; tapping one applies that filter.
 */
class FilterLoadCallback {
    private final Editor_Main editor;

    FilterLoadCallback(Editor_Main editor) {
        this.editor = editor;
    }

    void onFiltersLoaded(final List<Bitmap> thumbs) {
        editor.filtersList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                // The same dimension FilterLoader passes as its decode target.
                int size = (int) parent.getResources().getDimension(R.dimen.svalue55);
                view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                int pad = (int) parent.getResources().getDimension(R.dimen.svalue2);
                view.setPadding(pad, pad, pad, pad);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The anonymous holder only carries itemView, which binding reads back with a
                // cast.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ImageView view = (ImageView) holder.itemView;
                final String path = editor.str_filters[position];
                view.setImageBitmap(thumbs.get(position));
                // The test is a substring match, and colour 0 clears the background of unselected
                // cells.
                view.setBackgroundColor(path.contains(editor.selectedThumb)
                        ? ContextCompat.getColor(editor, R.color.green_color1) : 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.selectedThumb = path;
                        editor.loadStickerImage(path);
                        // Every cell is rebound because the previously selected cell must lose its
                        // highlight too.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return thumbs.size();
            }
        });
    }
}
