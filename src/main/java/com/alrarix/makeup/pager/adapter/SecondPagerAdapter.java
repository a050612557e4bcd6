package com.alrarix.makeup.pager.adapter;

import android.app.FragmentManager;
import android.content.Context;

/**
 * Frame pages: one page of the images in assets/frames.
 */
public class SecondPagerAdapter extends FirstPagerAdapter {
    public SecondPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, new String[]{"frames"});
    }
}
