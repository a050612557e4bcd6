/*
 * Builds one page per folder path, creating each StickerPageFragment on first use and keeping it
 * in pages for reuse. ViewPager asks instantiateItem to add or attach the page's fragment and
 * destroyItem to detach it. Each title is the last part of its folder path.
 */
package com.alrarix.makeup.pager.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Sticker pages: one page per folder under assets/sticker, each a grid of that folder's images.
 */
public class FirstPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final String[] folders;
    private final Fragment[] pages;

    public FirstPagerAdapter(Context context, FragmentManager fragmentManager) {
        this(fragmentManager, listFolders(context, "sticker"));
    }

    FirstPagerAdapter(FragmentManager fragmentManager, String[] folders) {
        this.fragmentManager = fragmentManager;
        this.folders = folders;
        this.pages = new Fragment[folders.length];
    }

    private static String[] listFolders(Context context, String root) {
        try {
            // Some asset managers list the files below the folders; keep the first level only.
            Set<String> folders = new LinkedHashSet<>();
            for (String name : context.getAssets().list(root)) {
                // Only the part before the first slash is kept, and the set drops repeats while
                // keeping first-seen order, so "hearts/1.png" and "hearts" both give
                // "sticker/hearts".
                folders.add(root + "/" + name.split("/")[0]);
            }
            return folders.toArray(new String[0]);
        } catch (IOException e) {
            // An unreadable root gives no folders and so an empty pager.
            return new String[0];
        }
    }

    public Fragment getItem(int position) {
        if (pages[position] == null) {
            pages[position] = StickerPageFragment.newInstance(folders[position]);
        }
        return pages[position];
    }

    @Override
    public int getCount() {
        return folders.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // "sticker/hearts" gives "hearts"; a path with no slash such as "frames" gets lastIndexOf
        // -1, so the whole string is the title.
        return folders[position].substring(folders[position].lastIndexOf('/') + 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = getItem(position);
        if (page.isAdded()) {
            fragmentManager.beginTransaction().attach(page).commitNowAllowingStateLoss();
        } else {
            // commitNowAllowingStateLoss runs the change at once, so the page's view exists before
            // ViewPager calls isViewFromObject, and it does not throw after state has been saved.
            fragmentManager.beginTransaction().add(container.getId(), page, "page" + container.getId() + ":" + position).commitNowAllowingStateLoss();
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().detach((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
