/*
 * Builds one text tab per adapter page in a horizontal row inside the scroll view. A tap on a tab
 * sets the pager's page, and a page-change listener recolours the tabs so the current one is white
 * and the rest are gray. The pager must have its adapter before setViewPager is called.
 */
package com.alrarix.makeup.pager.sliding.tab.strip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of the pager's page titles; tapping one shows its page, and the shown page's
 * title is highlighted.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        // The row is the scroll view's single child, and all tabs go into it.
        addView(tabs);
    }

    public void setViewPager(final ViewPager pager) {
        // Clearing first makes a second call rebuild the tabs instead of adding more.
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 12, 24, 12);
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // onPageSelected fires only on later changes, so the page shown now is marked here.
        highlight(pager.getCurrentItem());
    }

    private void highlight(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    /** Sets the tabs' typeface and style. */
    public void a(Typeface typeface, int style) {
        // Only tabs that exist now are changed; tabs built by a later setViewPager keep the
        // default typeface.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTypeface(typeface, style);
        }
    }
}
