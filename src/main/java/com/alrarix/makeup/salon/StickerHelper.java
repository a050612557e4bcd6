/*
 * A fragment whose view is a scrolling column of square thumbnails, one per file in assets/frames.
 * init must hand it the sticker container before any tap. applyFrame removes any view tagged
 * "frame" and then adds the chosen frame there as a full-size ImageView with that tag, so repeated
 * taps leave only one frame.
 */
package com.alrarix.makeup.salon;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.io.IOException;

/**
 * The frames panel: a column of the frames in assets/frames. Tapping one lays it over the
 * stickers, replacing the frame shown before.
 */
public class StickerHelper extends Fragment {
    /**
     * These three views come from init and stay null until it runs.
     */
    private FrameLayout stickerContainer;
    private FrameLayout framesPanel;
    private Button toggleButton;
    private boolean expanded;

    public void init(FrameLayout stickerContainer, FrameLayout framesPanel, Button toggleButton) {
        this.stickerContainer = stickerContainer;
        this.framesPanel = framesPanel;
        this.toggleButton = toggleButton;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        int size = (int) getResources().getDimension(R.dimen.svalue55);
        String[] frames = new String[0];
        try {
            // A missing or unreadable folder leaves the column empty.
            frames = getResources().getAssets().list("frames");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String name : frames) {
            final String path = "frames/" + name;
            // Each thumbnail decodes the whole frame image, and FIT_XY then stretches it into the
            // square.
            byte[] bytes = AssetReader.readBytes(inflater.getContext(), path);
            ImageView thumb = new ImageView(inflater.getContext());
            thumb.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            // The file name serves as the accessibility label.
            thumb.setContentDescription(name);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFrame(path);
                }
            });
            column.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
        return scroll;
    }

    private void applyFrame(String path) {
        // The "frame" tag marks the overlay, and the old one is removed first so frames do not
        // stack.
        View old = stickerContainer.findViewWithTag("frame");
        if (old != null) {
            stickerContainer.removeView(old);
        }
        byte[] bytes = AssetReader.readBytes(stickerContainer.getContext(), path);
        ImageView frame = new ImageView(stickerContainer.getContext());
        frame.setTag("frame");
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        // Because it is added last, the frame is drawn above the stickers already in the
        // container, and MATCH_PARENT stretches it over the whole area.
        stickerContainer.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
