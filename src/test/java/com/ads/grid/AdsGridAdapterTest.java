/*
 * Builds the adapter over two icons, with two links in the static AdsData.links. It checks the
 * count, then checks that tapping the second icon starts a view intent for the second link and not
 * the first.
 */
package com.ads.grid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The grid of other apps: one icon per entry, and a tap opens the entry's link.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsGridAdapterTest {

    @Test
    public void eachIconOpensItsOwnLink() {
        // A real activity context lets Robolectric record the activity the tap starts.
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdsData.links = Arrays.asList("https://example.org/first", "https://example.org/second");
        ArrayList<String> icons = new ArrayList<>(Arrays.asList("file:///first.png", "file:///second.png"));
        AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.item_ads, icons, new AdsCallback() { });
        // getView gets a grid as its parent, as it would inside a GridView.
        GridView grid = new GridView(activity);
        grid.setAdapter(adapter);
        assertEquals(2, adapter.getCount());

        // Position 1 is used so that a handler always opening the first link would fail.
        adapter.getView(1, null, grid).findViewById(R.id.adsIcon).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/second", opened.getDataString());
    }
}
