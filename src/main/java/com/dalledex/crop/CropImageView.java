/*
 * Draws a bitmap fitted and centred in the view, shades everything outside a crop frame, and lets
 * touches move or resize that frame, while getActualCropRect converts the frame back into bitmap
 * pixels. imageRect and cropRect are both in view coordinates. layoutImage recomputes imageRect
 * whenever the bitmap or view size changes, and resetCrop then rebuilds cropRect from it. So
 * setting the bitmap, the size, the fixed-ratio flag or the ratio discards any frame the user
 * made. A touch picks its mode on ACTION_DOWN, a corner index or -1 for moving, and each
 * ACTION_MOVE applies that mode while keeping the frame within imageRect.
 */
package com.dalledex.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame over it. The frame is moved by dragging
 * inside it and resized by dragging a corner; with a fixed aspect ratio it keeps that ratio.
 */
public class CropImageView extends View {
    /**
     * Half the side of the square hit zone around each corner, in view pixels; resize also uses
     * twice this, 96, as the frame's smallest width and height.
     */
    private static final float TOUCH_RADIUS = 48f;
    private Bitmap bitmap;
    /**
     * Where the bitmap is drawn, in view pixels; move and resize keep cropRect inside it.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Index of the corner being dragged, numbered as findCorner numbers them, or -1 when a drag
     * moves the whole frame.
     */
    private int corner = -1;
    /**
     * Previous touch position, so each move applies only the change since the last event.
     */
    private float lastX;
    private float lastY;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public CropImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(4f);
        this.framePaint.setColor(Color.WHITE);
        this.shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    public void setFixedAspectRatio(final boolean fixed) {
        this.fixedAspectRatio = fixed;
        resetCrop();
    }

    public void setAspectRatio(final int aspectX, final int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        resetCrop();
    }

    /**
     * The crop frame in the bitmap's own pixels.
     */
    public RectF getActualCropRect() {
        // Bitmap pixels per view pixel, and one factor serves both axes because layoutImage scales
        // width and height alike; it needs a bitmap and a laid-out view. Example: a 1200 px wide
        // bitmap shown 600 px wide gives 2, so a frame edge 50 px right of imageRect.left maps to
        // bitmap x 100.
        final float scale = this.bitmap.getWidth() / this.imageRect.width();
        return new RectF((this.cropRect.left - this.imageRect.left) * scale, (this.cropRect.top - this.imageRect.top) * scale,
                (this.cropRect.right - this.imageRect.left) * scale, (this.cropRect.bottom - this.imageRect.top) * scale);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any new size refits the picture and resets the frame.
        layoutImage();
    }

    private void layoutImage() {
        // Without a bitmap, or before layout, there is nothing to fit, so imageRect keeps its last
        // value.
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        // Fit-centre: the smaller of the two ratios makes the whole bitmap fit. Example: a
        // 1000x800 view and a 2000x1000 bitmap give min(0.5, 0.8) = 0.5, a 1000x500 image, and
        // imageRect (0, 150, 1000, 650).
        final float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        final float w = this.bitmap.getWidth() * scale;
        final float h = this.bitmap.getHeight() * scale;
        this.imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        resetCrop();
    }

    /**
     * Puts the frame over the whole picture, or over the largest centred part of the fixed ratio.
     */
    private void resetCrop() {
        this.cropRect.set(this.imageRect);
        if (this.fixedAspectRatio && !this.imageRect.isEmpty()) {
            // Takes the full width and derives the height, or takes the full height instead if
            // that is too tall. Example: 4:3 in a 1000x500 imageRect gives h 750 > 500, so h is
            // 500, w is about 667, and the frame starts near x 167.
            final float ratio = (float) this.aspectX / this.aspectY;
            float w = this.imageRect.width();
            float h = w / ratio;
            if (h > this.imageRect.height()) {
                h = this.imageRect.height();
                w = h * ratio;
            }
            this.cropRect.set(this.imageRect.centerX() - w / 2, this.imageRect.centerY() - h / 2, this.imageRect.centerX() + w / 2, this.imageRect.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(this.bitmap, null, this.imageRect, null);
        // The four strips cover imageRect minus cropRect without overlapping: full-width bands
        // above and below the frame, and side bands only between its top and bottom.
        canvas.drawRect(this.imageRect.left, this.imageRect.top, this.imageRect.right, this.cropRect.top, this.shadePaint);
        canvas.drawRect(this.imageRect.left, this.cropRect.bottom, this.imageRect.right, this.imageRect.bottom, this.shadePaint);
        canvas.drawRect(this.imageRect.left, this.cropRect.top, this.cropRect.left, this.cropRect.bottom, this.shadePaint);
        canvas.drawRect(this.cropRect.right, this.cropRect.top, this.imageRect.right, this.cropRect.bottom, this.shadePaint);
        canvas.drawRect(this.cropRect, this.framePaint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.corner = findCorner(x, y);
                this.lastX = x;
                this.lastY = y;
                // Returning false when the press is neither on a corner nor inside the frame lets
                // the view skip the rest of that gesture. Corners are tested first, so a press
                // just outside the frame near a corner still resizes.
                return this.corner >= 0 || this.cropRect.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                if (this.corner >= 0) {
                    resize(x, y);
                } else {
                    move(x - this.lastX, y - this.lastY);
                }
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            // ACTION_UP, ACTION_CANCEL and every other action end a corner drag.
            default:
                this.corner = -1;
                return true;
        }
    }

    /**
     * 0 top left, 1 top right, 2 bottom right, 3 bottom left, -1 none.
     */
    private int findCorner(final float x, final float y) {
        final float[][] corners = {{this.cropRect.left, this.cropRect.top}, {this.cropRect.right, this.cropRect.top},
                {this.cropRect.right, this.cropRect.bottom}, {this.cropRect.left, this.cropRect.bottom}};
        // Corners are tried in order 0 to 3 and the first hit wins, which decides between
        // overlapping zones when the frame is near its minimum size.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < TOUCH_RADIUS && Math.abs(y - corners[i][1]) < TOUCH_RADIUS) {
                return i;
            }
        }
        return -1;
    }

    private void move(final float dx, final float dy) {
        // Clamps the delta so no edge leaves imageRect. Example: with the frame's left edge 10 px
        // inside the picture, a dx of -30 becomes max(-10, ...) = -10.
        final float moveX = Math.max(this.imageRect.left - this.cropRect.left, Math.min(dx, this.imageRect.right - this.cropRect.right));
        final float moveY = Math.max(this.imageRect.top - this.cropRect.top, Math.min(dy, this.imageRect.bottom - this.cropRect.bottom));
        this.cropRect.offset(moveX, moveY);
    }

    /**
     * Drags the held corner while the opposite one stays, keeping the frame inside the picture and
     * at least two touch radii wide and high.
     */
    private void resize(final float x, final float y) {
        final boolean left = this.corner == 0 || this.corner == 3;
        final boolean top = this.corner == 0 || this.corner == 1;
        // The corner opposite the dragged one is the anchor and stays where it is.
        final float anchorX = left ? this.cropRect.right : this.cropRect.left;
        final float anchorY = top ? this.cropRect.bottom : this.cropRect.top;
        final float maxW = left ? anchorX - this.imageRect.left : this.imageRect.right - anchorX;
        final float maxH = top ? anchorY - this.imageRect.top : this.imageRect.bottom - anchorY;
        final float min = 2 * TOUCH_RADIUS;
        // Width is the finger's distance from the anchor, capped by the room to the picture's edge
        // and raised to at least min; abs means dragging past the anchor does not flip the frame.
        // Example: a finger 300 px from the anchor with maxW 250 gives 250.
        float w = Math.max(min, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - anchorY), maxH));
        if (this.fixedAspectRatio) {
            // Width leads and height follows; if that height has no room, height is capped and
            // width is recomputed from it.
            final float ratio = (float) this.aspectX / this.aspectY;
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        // Builds the frame from the anchor outward toward the side of the dragged corner.
        this.cropRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
