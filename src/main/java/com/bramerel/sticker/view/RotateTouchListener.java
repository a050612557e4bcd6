/*
 * Turns drags on a sticker's rotate handle into rotation of the handle's parent view. On down it
 * stores three values in shared fields on the sticker: the parent's on-screen centre, the parent's
 * rotation, and the finger's angle about that centre. On each move it recomputes the finger's
 * angle, adds the stored offset, and snaps the result near right angles. The listener is told of
 * down, move and up, and on down and move the parent asks its ancestors not to intercept the
 * gesture.
 */
package com.bramerel.sticker.view;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class RotateTouchListener implements View.OnTouchListener {
    /**
     * The sticker's listener gets the callbacks, and its angle fields carry gesture state between
     * events; the rotated view is the handle's parent, read again on every event.
     */
    final StickerView stickerView;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        StickerView parent = (StickerView) view.getParent();

       // Actions are compared unmasked; anything but down, up and move is ignored.
       switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (stickerView.listener != null) {
                    stickerView.listener.onRotateDown(stickerView);
                }
                // The centre comes from the parent's global visible rect in screen pixels, which
                // matches getRawX and getRawY for the finger; if the parent is partly clipped,
                // this is the centre of its visible part.
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                stickerView.centerX = rect.exactCenterX();
                stickerView.centerY = rect.exactCenterY();
                stickerView.rotationAtDown = ((View) view.getParent()).getRotation();
                // Angle in degrees, between −180 and 180, of the vector from the finger to the
                // centre.
                stickerView.startAngle = (Math.atan2(stickerView.centerY - motionEvent.getRawY(), stickerView.centerX - motionEvent.getRawX()) * 180.0d) / Math.PI;
                // The offset makes the first move continue from the current rotation. With 30
                // degrees at down and the finger at 45, the offset is −15, so a finger at 60 gives
                // a rotation of 45.
                stickerView.angleOffset = stickerView.rotationAtDown - stickerView.startAngle;
                break;
            case MotionEvent.ACTION_UP:
                if (stickerView.listener != null) {
                    stickerView.listener.onRotateUp(stickerView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (stickerView.listener != null) {
                    stickerView.listener.onRotateMove(stickerView);
                }
                stickerView.currentAngle = (Math.atan2(stickerView.centerY - motionEvent.getRawY(), stickerView.centerX - motionEvent.getRawX()) * 180.0d) / Math.PI;
                // The sum is not wrapped, so it can leave −180..180, for example 170 + 20 = 190;
                // such values snap only where their absolute value lies within 5 of 90, 0 or 180.
                float rotation = (float) (stickerView.currentAngle + stickerView.angleOffset);
                ((View) view.getParent()).setRotation(rotation);
                ((View) view.getParent()).invalidate();
                ((View) view.getParent()).requestLayout();
                // snap to 90, 0 and 180 degrees within 5 degrees
                if (Math.abs(90.0f - Math.abs(rotation)) <= 5.0f) {
                    // The checks run for 90, then 0, then 180, each on the value the previous
                    // check may have changed, and the sign chooses the side: 87 becomes 90 and −93
                    // becomes −90.
                    if (rotation > 0.0f) {
                        rotation = 90.0f;
                    } else {
                        rotation = -90.0f;
                    }
                }
                if (Math.abs(0.0f - Math.abs(rotation)) <= 5.0f) {
                    if (rotation > 0.0f) {
                        rotation = 0.0f;
                    } else {
                        // Any value from −5 up to exactly 0 ends as −0.0f, which rotates the same
                        // as 0.
                        rotation = -0.0f;
                    }
                }
                if (Math.abs(180.0f - Math.abs(rotation)) <= 5.0f) {
                    if (rotation > 0.0f) {
                        rotation = 180.0f;
                    } else {
                        rotation = -180.0f;
                    }
                }
                ((View) view.getParent()).setRotation(rotation);
                break;
        }
        // Returning true on down keeps the later moves and the up coming to this handle.
        return true;
    }

    RotateTouchListener(StickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }
}
