/*
 * Draws a sticker bitmap through a mesh of 4 by 4 cells whose vertices live as x,y pairs in
 * meshArray. Drawing goes into an offscreen layer, so the mask (DST_IN) and the erase strokes
 * (CLEAR) cut only the sticker, and the cropped user image shows beneath it while erasing. In
 * ADJUST a touch drags a vertex within twice the anchor radius; in ERASE touches build paths in
 * strokes, and finishEdit and commitEdit move paths between strokes and undone. loadBitmap creates
 * the mesh and the anchor list that ADJUST drawing and touches rely on.
 */
package com.bramerel.sticker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.alrarix.items.eraser.ShaderView;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The image of a sticker, drawn through a warpable mesh. In ADJUST mode the mesh points are
 * dragged; in ERASE mode strokes of the brush size erase the image, with undo (finishEdit) and
 * redo (commitEdit).
 */
public class MeshView extends ImageView {
    /**
     * There are 4 cells each way, so 5x5 = 25 vertices and 50 floats in meshArray.
     */
    private static final int GRID = 4;
    public EditMode mode = EditMode.NONE;
    private Bitmap bitmap, maskBitmap, userImageBitmap;
    private float[] meshArray, tempMeshArray;
    private int[] anchorIndexArray;
    /**
     * scaleFactor divides brush widths: brushSize 40 with scaleFactor 2 draws a 20-unit stroke and
     * a preview circle of radius 10.
     */
    private float meshMargin, scaleFactor = 1.0f, anchorRadius;
    private int brushSize = 10, dragIndex = -1;
    private boolean showBrush;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * strokes are applied in order on every draw; undone holds the strokes removed by finishEdit,
     * newest last, and is cleared when a new stroke starts.
     */
    private final List<Path> strokes = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    private ShaderView shaderView;

    public MeshView(Context context) {
        super(context);
        meshMargin = context.getResources().getDimension(R.dimen.svalue41);
        anchorRadius = context.getResources().getDimension(R.dimen.svalue10);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR only has an effect inside the layer saved in onDraw, where it makes the stroked
        // pixels transparent.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        anchorPaint.setColor(0xFF00C853);
    }

    /** Keeps the mesh when one is set already, unless resetMesh asks for a new grid. */
    public void loadBitmap(Bitmap source, int width, int height, boolean resetMesh) {
        bitmap = source;
        if (resetMesh || meshArray == null) {
            meshArray = new float[(GRID + 1) * (GRID + 1) * 2];
            anchorIndexArray = new int[(GRID + 1) * (GRID + 1)];
            for (int y = 0; y <= GRID; y++) {
                for (int x = 0; x <= GRID; x++) {
                    int i = y * (GRID + 1) + x;
                    anchorIndexArray[i] = i;
                    // Vertices span the view inset by meshMargin, so width 300 and margin 40 give
                    // x at 40, 95, 150, 205 and 260.
                    meshArray[i * 2] = meshMargin + (width - 2 * meshMargin) * x / GRID;
                    meshArray[i * 2 + 1] = meshMargin + (height - 2 * meshMargin) * y / GRID;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bitmap or mesh yet, plain ImageView drawing is used.
        if (bitmap == null || meshArray == null) {
            super.onDraw(canvas);
            return;
        }
        if (mode == EditMode.ERASE && userImageBitmap != null) {
            // Drawn before the layer, so it shows through wherever strokes erase the sticker.
            canvas.drawBitmap(userImageBitmap, 0, 0, null);
        }
        // Without this layer, DST_IN and CLEAR would also cut through the user image and whatever
        // lies below.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawBitmapMesh(bitmap, GRID, GRID, meshArray, 0, null, 0, paint);
        // DST_IN keeps the sticker only where the mask is opaque, with the mask drawn unscaled at
        // the view's origin.
        if (maskBitmap != null) {
            Paint maskPaint = new Paint();
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
        erasePaint.setStrokeWidth(brushSize / scaleFactor);
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, erasePaint);
        }
        canvas.restoreToCount(layer);
        if (mode == EditMode.ADJUST) {
            // Anchor dots are drawn after the layer is restored, so erasing never hides them.
            for (int i : anchorIndexArray) {
                canvas.drawCircle(meshArray[i * 2], meshArray[i * 2 + 1], anchorRadius, anchorPaint);
            }
        }
        if (showBrush) {
            // The preview sits at the view's centre, with a radius of half the stroke width.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, brushSize / scaleFactor / 2, anchorPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (mode == EditMode.ADJUST) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragIndex = -1;
                // The loop runs on after a hit, so when anchors overlap the last one in
                // anchorIndexArray wins; tempMeshArray keeps the mesh as it was before the drag.
                for (int i : anchorIndexArray) {
                    if (Math.hypot(meshArray[i * 2] - x, meshArray[i * 2 + 1] - y) <= anchorRadius * 2) {
                        dragIndex = i;
                        tempMeshArray = meshArray.clone();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragIndex >= 0) {
                // The vertex jumps to the finger rather than moving by the drag difference.
                meshArray[dragIndex * 2] = x;
                meshArray[dragIndex * 2 + 1] = y;
                invalidate();
            }
            // ADJUST consumes every event, even when no vertex was hit.
            return true;
        }
        if (mode == EditMode.ERASE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path stroke = new Path();
                stroke.moveTo(x, y);
                strokes.add(stroke);
                undone.clear();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
                strokes.get(strokes.size() - 1).lineTo(x, y);
                invalidate();
            }
            return true;
        }
        // In NONE the event is left for other handlers.
        return false;
    }

    public void setEditMode(boolean enable) {
        // Turning editing off from ERASE also goes to NONE.
        mode = enable ? EditMode.ADJUST : EditMode.NONE;
        invalidate();
    }

    /** Switches between adjusting the mesh and erasing. */
    public void reset() {
        // From NONE this goes to ADJUST.
        mode = mode == EditMode.ADJUST ? EditMode.ERASE : EditMode.ADJUST;
        invalidate();
    }

    /** Undoes the last erase stroke. */
    public void finishEdit() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /** Redoes the last undone erase stroke. */
    public void commitEdit() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /** Hides the brush-size preview. */
    public void clearCanvas() {
        showBrush = false;
        invalidate();
    }

    public void setBrushSize(int size) {
        brushSize = size;
        showBrush = true;
        invalidate();
    }

    public void setImageOpacity(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public void setImageColor(int color) {
        // The paint holds one colour filter, so this replaces any hue filter and the hue filter
        // replaces this one; SRC_ATOP paints the colour over the sticker while keeping its alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    public void setImageHueColor(int hue) {
        ColorMatrix matrix = new ColorMatrix();
        // Rotating about the red, green and blue axes in turn, by the same angle in degrees, gives
        // the combined hue shift.
        matrix.setRotate(0, hue);
        ColorMatrix rotate = new ColorMatrix();
        rotate.setRotate(1, hue);
        matrix.postConcat(rotate);
        rotate.setRotate(2, hue);
        matrix.postConcat(rotate);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        invalidate();
    }

    public void offsetMesh(float dx, float dy) {
        // Every vertex moves by the same amount; the caller must invalidate to redraw.
        for (int i = 0; i < meshArray.length; i += 2) {
            meshArray[i] += dx;
            meshArray[i + 1] += dy;
        }
    }

    /** Scales the mesh from the origin, then moves it by (dx, dy). */
    public void scaleMesh(float sx, float sy, float dx, float dy) {
        for (int i = 0; i < meshArray.length; i += 2) {
            // A vertex at (100, 50) with sx 2, sy 2, dx 0 and dy 10 becomes (200, 110).
            meshArray[i] = meshArray[i] * sx + dx;
            meshArray[i + 1] = meshArray[i + 1] * sy + dy;
        }
    }

    public void setCropeUserImageBitmap(Bitmap bitmap) { this.userImageBitmap = bitmap; invalidate(); }
    public void setMaskBitmap(Bitmap maskBitmap) { this.maskBitmap = maskBitmap; }
    public void setTemp_meshArray(float[] array) { this.tempMeshArray = array; }
    public void setShaderView(ShaderView shaderView) { this.shaderView = shaderView; }
    public void setScaleFactor(float scaleFactor) { this.scaleFactor = scaleFactor; }
    public float getScaleFactor() { return scaleFactor; }
    public void setAnchorRadius(float anchorRadius) { this.anchorRadius = anchorRadius; }
    /**
     * The mesh is copied both ways, so callers cannot change it in place, while
     * getAnchorIndexArray hands out the live array.
     */
    public float[] getMeshArray() { return meshArray == null ? null : meshArray.clone(); }
    public void setMeshArray(float[] meshArray) { this.meshArray = meshArray == null ? null : meshArray.clone(); }
    public int[] getAnchorIndexArray() { return anchorIndexArray; }
    public void setAnchorIndexArray(int[] anchors) { this.anchorIndexArray = anchors; }
    public float getMeshMargin() { return meshMargin; }
    public void setMeshMargin(float meshMargin) { this.meshMargin = meshMargin; }
}
