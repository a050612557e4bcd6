/*
 * Array adapter over the background names that gives every row a click handler. The tapped
 * position goes to Select_Background.fetchBackground, which reads the file name at that index of
 * BackgroundLists.useNames, so the names given here must keep that list's order.
 */
package com.dalledex.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the background names; tapping one fetches that background.
 */
public class BackgroundNameAdapter extends ArrayAdapter<String> {
    final Select_Background background;

    public BackgroundNameAdapter(final Context context, final int layout, final List<String> names, final Select_Background background) {
        super(context, layout, names);
        this.background = background;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // Rows can be recycled, so the listener is set again on each bind to capture the current
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                background.fetchBackground(position);
            }
        });
        return view;
    }
}
