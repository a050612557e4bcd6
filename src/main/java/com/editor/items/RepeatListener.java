/*
 * Turns a press and hold into repeated calls. Touch down fires at once and schedules repeat, which
 * reschedules itself every interval until up or cancel removes it. Each firing calls the optional
 * View.OnClickListener with the pressed view, then the action, which is called unchecked and so
 * must not be null.
 */
package com.editor.items;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the action on press, then again after initialInterval and every interval while held.
 */
public class RepeatListener implements View.OnTouchListener {
    public interface View_OnClickListener {
        void onClick();
    }

    /**
     * Created with the constructing thread's looper, so the listener must be built on a thread
     * that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int interval;
    private final View.OnClickListener clickListener;
    private final View_OnClickListener action;
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Reposting before firing keeps the period at interval. Example: with 400 and 100,
            // calls come at 0, 400, 500 and 600 ms while held.
            handler.postDelayed(this, interval);
            fire();
        }
    };

    public RepeatListener(int initialInterval, int interval, View.OnClickListener clickListener, View_OnClickListener action) {
        this.initialInterval = initialInterval;
        this.interval = interval;
        this.clickListener = clickListener;
        this.action = action;
    }

    private void fire() {
        if (clickListener != null) {
            clickListener.onClick(touchedView);
        }
        action.onClick();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedView = view;
                // Clears any pending chain so a new press never runs two.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                view.setPressed(true);
                fire();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                return true;
        }
        // Moves and any other actions are not consumed.
        return false;
    }
}
