/*
 * Shows the images of one asset folder as a four-column grid; the folder travels in the arguments
 * bundle from newInstance to onCreateView. Image bytes come from the hosting activity, and chosen
 * stickers go to it, so that activity must implement EditorCallback.
 */
package com.alrarix.makeup.pager.adapter;

import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrarix.makeup.salon.EditorCallback;

import java.io.IOException;

/**
 * A grid of the images in one asset folder; tapping one adds it to the editor as a sticker.
 */
public class StickerPageFragment extends Fragment {

    static StickerPageFragment newInstance(String folder) {
        StickerPageFragment page = new StickerPageFragment();
        Bundle args = new Bundle();
        // Keeping the folder in arguments rather than a field lets a re-created fragment find it
        // again.
        args.putString("folder", folder);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String folder = getArguments().getString("folder");
        String[] names;
        try {
            // An unreadable folder gives an empty grid.
            names = getActivity().getAssets().list(folder);
        } catch (IOException e) {
            names = new String[0];
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        // The layout id 0 is never inflated, because getView builds each cell itself.
        grid.setAdapter(new ArrayAdapter<String>(getActivity(), 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call makes a new ImageView and decodes the full image; convertView is not
                // reused.
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                byte[] bytes = ((EditorCallback) getActivity()).readAssetBytes(getContext(), folder + "/" + getItem(position));
                image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                return image;
            }
        });
        // A tap sends folder/name as the path, "sticker" as the type and an empty colour.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((EditorCallback) getActivity()).onStickerChosen(folder + "/" + parent.getItemAtPosition(position), "sticker", "");
            }
        });
        return grid;
    }
}
