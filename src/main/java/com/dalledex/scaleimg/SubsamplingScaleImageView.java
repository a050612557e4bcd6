/*
 * Extends the library zoom view to report press and release to an optional ScaleImageListener,
 * while the library still handles the gesture.
 */
package com.dalledex.scaleimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The zoomable picture view, which also tells its ScaleImageListener when it is pressed and
 * released.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    private ScaleImageListener listener;

    public SubsamplingScaleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleImageListener(final ScaleImageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // ACTION_CANCEL counts as a release, so a gesture taken away still ends with an up call;
        // without a listener, events pass straight through.
        if (this.listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.listener.onScaleImageTouchDown(this);
        } else if (this.listener != null && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            this.listener.onScaleImageTouchUp(this);
        }
        // Always passes the event to the library so zoom and pan keep working, and returns its
        // answer.
        return super.onTouchEvent(event);
    }
}
