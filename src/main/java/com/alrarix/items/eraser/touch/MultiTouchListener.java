/*
 * Moves, scales and turns a view by touch: one finger drags it by the change in screen position,
 * while two fingers pass their change in distance to the callback as a ratio and rotate the view
 * by their change in angle. setTouchCallback must run before the first touch, since every down,
 * move and up calls the callback.
 */
package com.alrarix.items.eraser.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view with one finger; with two, pinches scale it through the callback and the turn of
 * the fingers rotates it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private final View view;
    private TouchCallback callback;
    /**
     * lastX and lastY are screen coordinates of the last one-finger event; lastSpan and lastAngle
     * describe the first two pointers at the last two-finger event.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    public MultiTouchListener(Context context, View view) {
        this.view = view;
    }

    public MultiTouchListener setTouchCallback(TouchCallback callback) {
        this.callback = callback;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the dragged view moves under the finger,
                // which would shift view-relative ones.
                lastX = event.getRawX();
                lastY = event.getRawY();
                callback.onTouchDown(view);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event), angle = angle(event);
                    // Two pointers on one spot give a span of 0, and skipping it avoids dividing
                    // by zero; a span of 200 then 220 passes 1.1.
                    if (lastSpan > 0) {
                        callback.applyScale(span / lastSpan);
                    }
                    // Angles are in degrees, so a turn of the fingers from 10 to 25 adds 15 to the
                    // rotation.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                callback.onTouchMove(view);
                break;
            case MotionEvent.ACTION_UP:
                callback.onTouchUp(view);
                break;
        }
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
