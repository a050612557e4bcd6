/*
 * Turns a tap on an icon into an ACTION_VIEW intent for the URI string in the view's tag.
 */
package com.ads.grid;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link stored in the tapped icon's tag.
 */
class AdClickListener implements View.OnClickListener {
    private final AdsGridAdapter adapter;

    AdClickListener(AdsGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) view.getTag()));
        // NEW_TASK lets the intent start even when the view's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
