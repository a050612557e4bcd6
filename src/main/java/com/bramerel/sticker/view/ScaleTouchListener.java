/*
 * Turns single-finger drags on a sticker's zoom handle into uniform scaling of that sticker. On
 * down it stores the finger position, in the handle's coordinates, and the parent's size in shared
 * fields on the sticker. Each move maps the finger's offset from that point through the handle's
 * matrix and turns it into a scale ratio. If the scaled content would stay above a minimum size,
 * it multiplies the sticker's scale, clamps it, and pushes it to the view, its MeshView and its
 * handles. Up, and a second finger lifting, reset the anchor.
 */
package com.bramerel.sticker.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

class ScaleTouchListener implements View.OnTouchListener {
    final StickerView stickerView;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The handle's parent is cast to RelativeLayout; its laid-out size is the live side of the
        // ratio.
        RelativeLayout relativeLayout = (RelativeLayout) view.getParent();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stickerView.touchDownX = motionEvent.getX();
                stickerView.touchDownY = motionEvent.getY();
                stickerView.parentWidthAtDown = relativeLayout.getWidth();
                stickerView.parentHeightAtDown = relativeLayout.getHeight();
                break;
            case MotionEvent.ACTION_UP:
                stickerView.touchDownX = motionEvent.getX();
                stickerView.touchDownY = motionEvent.getY();
                // Up stores the sticker's own width and height, not the parent's, together with
                // the touch point; the next down overwrites all four.
                stickerView.parentWidthAtDown = stickerView.getWidth();
                stickerView.parentHeightAtDown = stickerView.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with two or more pointers change nothing.
                if (motionEvent.getPointerCount() <= 1) {
                    float x = motionEvent.getX() - this.stickerView.touchDownX;
                    float y = motionEvent.getY() - this.stickerView.touchDownY;
                    float[] vector = new float[2];
                    vector[0] = x;
                    vector[1] = y;
                    // mapVectors applies the handle's scale and rotation but not its translation,
                    // turning the offset from the handle's frame into its parent's frame.
                    view.getMatrix().mapVectors(vector);
                    stickerView.deltaX = vector[0];
                    stickerView.deltaY = vector[1];
                    // The ratio multiplies width growth by height growth. With a 200 by 200 parent
                    // recorded at 200 by 200 and an offset of (20, 20), it is 1.1 × 1.1 = 1.21; a
                    // drag up and to the left gives a value below 1.
                    float resScale = (relativeLayout.getWidth() + this.stickerView.deltaX) / this.stickerView.parentWidthAtDown
                            * ((relativeLayout.getHeight() + this.stickerView.deltaY) / this.stickerView.parentHeightAtDown);
                    // The size test subtracts twice svalue41, scaled by the ratio, from each
                    // scaled side and needs both results above svalue20; a move that fails leaves
                    // every value as it was.
                    float margin = (this.stickerView.context.getResources().getDimension(R.dimen.svalue41) * 2.0f) * resScale;
                    float zoomWidth = relativeLayout.getWidth() * this.stickerView.scale * resScale - margin;
                    float zoomHeight = relativeLayout.getHeight() * this.stickerView.scale * resScale - margin;
                    if (zoomWidth > this.stickerView.context.getResources().getDimension(R.dimen.svalue20) && zoomHeight > this.stickerView.context.getResources().getDimension(R.dimen.svalue20)) {
                        // The offset is measured from the down point, and moves never update it,
                        // so each move event multiplies the scale again by the ratio for the whole
                        // offset reached so far.
                        this.stickerView.scale *= resScale;
                        // Clamped to minScale..maxScale, which are 0 and 100 unless changed.
                        this.stickerView.scale = Math.max(this.stickerView.minScale, Math.min(this.stickerView.scale, this.stickerView.maxScale));
                        this.stickerView.setScaleX(this.stickerView.scale);
                        this.stickerView.setScaleY(this.stickerView.scale);
                        this.stickerView.invalidate();
                        this.stickerView.canvasView.setScaleFactor(this.stickerView.scale);
                        // The anchor radius is divided by the scale, so after the view's own
                        // scaling it shows at about svalue10.
                        this.stickerView.canvasView.setAnchorRadius(this.stickerView.context.getResources().getDimension(R.dimen.svalue10) / this.stickerView.scale);
                        // The mesh is refit with this step's ratio as the step factor and the new
                        // total scale, then the handles are counter-scaled.
                        this.stickerView.updateMeshScale(this.stickerView.canvasView, resScale, this.stickerView.scale, this.stickerView.context);
                        this.stickerView.resizeChildren(this.stickerView.scale, this.stickerView.context);
                    }
                }
                break;
            // A pointer-up for pointer index 0; the drag re-anchors to the remaining finger.
            case MotionEvent.ACTION_POINTER_UP:
                // Index 1 is read only while a second pointer is reported; otherwise the old
                // anchor stays.
                if (motionEvent.getPointerCount() >= 2) {
                    this.stickerView.touchDownX = motionEvent.getX(1);
                    this.stickerView.touchDownY = motionEvent.getY(1);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's later events on this handle.
        return true;
    }

    ScaleTouchListener(StickerView stickerView) {
        super();
        this.stickerView = stickerView;
    }

}
