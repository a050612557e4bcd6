/*
 * A RelativeLayout that shows one editable sticker: a MeshView draws and warps the image, a
 * white-stroked border view frames it, and four corner handles copy, rotate, delete and zoom it.
 * While unlocked, the body carries a MultiTouchListener that is given this view as its
 * TouchCallback. The rotate and zoom handles use RotateTouchListener and ScaleTouchListener, which
 * read and write this view's gesture fields directly. One scale value is kept in step across the
 * view's own scale, the MeshView's scale factor, anchor radius and mesh margin, and the handles'
 * counter-scaled sizes. getComponentInfo snapshots the sticker and restoreComponent rebuilds it;
 * init, run from the constructor, creates the child views that most methods use.
 */
package com.bramerel.sticker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;
import com.alrarix.items.eraser.touch.MultiTouchListener;
import com.alrarix.items.eraser.touch.TouchCallback;

public class StickerView extends RelativeLayout implements TouchCallback {
    /**
     * Default colour type; restoreComponent replaces it with the saved one.
     */
    private static final String COLORED = "colored";
    /**
     * Values of lockStatus; restoreComponent locks only on an exact match with LOCKED and unlocks
     * on any other value.
     */
    private static final String LOCKED = "LOCKED";
    private static final String UNLOCKED = "UNLOCKED";

    /**
     * Child index 1; it holds the mesh, anchor radius, margin and scale factor that the scaling
     * methods keep in step with scale.
     */
    public MeshView canvasView;
    public Context context;
    /**
     * Offset of the last zoom move, mapped into the parent's frame by ScaleTouchListener.
     */
    public float deltaX;
    public float deltaY;
    /**
     * Handle side in pixels at scale 1, taken from svalue30; resizeChildren divides it by the
     * scale.
     */
    private int iconSize;
    Animation showAnim;
    Animation hideAnim;

    /**
     * Receives handle, touch and asset-read callbacks; the callers in these classes check it for
     * null, so while it is unset they do nothing, and setBgDrawable decodes no image.
     */
    public StickerListener listener;


    Animation fadeInAnim;
    private ImageView zoomButton, borderView, copyButton, deleteButton, rotateButton;
    private Bitmap mainImageBitmap;
    private Uri mainImageUri;
    /**
     * updateMeshScale acts only when the scale lies strictly between these two bounds.
     */
    public float minScale, maxScale;
    private String resId, colorType, shapeName, position, lockStatus, extraInfo;
    /**
     * Base size for ScaleTouchListener's ratio, set on down and on up.
     */
    public float parentHeightAtDown;
    public float parentWidthAtDown;
    /**
     * Total scale of the sticker, changed by scaleBy, zoomBy, setScaleAndMargin and
     * ScaleTouchListener; each of them also sets the MeshView's scale factor to it, and that copy
     * is what getComponentInfo saves.
     */
    public float scale;
    /**
     * Zoom-gesture anchor in the zoom handle's own coordinates.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Screen centre of the sticker at rotate-down, in raw pixels.
     */
    float centerX;
    float centerY;
    private boolean borderVisible, colorFilterOn;
    /**
     * While editStickerMode is true, setBorderVisibility(true) keeps the border and handles
     * hidden.
     */
    boolean editStickerMode, colorBlack;
    /**
     * Mirrors lockStatus; it is assigned from setUnlockedState's return value.
     */
    public boolean unlocked;
    /**
     * initialRotation and rotationY hold the restored rotations; parentScale is read only by
     * scaleBy.
     */
    private float initialRotation, rotationY, parentScale;
    private int color;
    /**
     * stickerWidth and stickerHeight are the size that applyBitmap passes to loadBitmap;
     * mirrorState, the clip values and stickerType are only copied into getComponentInfo.
     */
    private int hueProgress, alphaProgress, handleMargin, strokeWidth, stickerWidth, stickerHeight, mirrorState, clipX, clipY, clipSize, stickerType;
    int brushSize;
    /**
     * Rotate-gesture angles in degrees, written by RotateTouchListener.
     */
    double rotationAtDown, startAngle, angleOffset, currentAngle;


    /**
     * Field initializers, including the two touch-listener fields, run before this body, so init
     * can attach them; init then replaces handleMargin and strokeWidth with dimension values.
     */
    public StickerView(Context context) {
        super(context);
        this.initialRotation = 0.0f;
        this.mainImageBitmap = null;
        this.colorType = COLORED;
        this.stickerType = 0;
        this.mainHeight = 0.0f;
        this.hueProgress = 1;
        this.alphaProgress = 255;
        this.color = 0;
        this.mainImageUri = null;
        this.mirrorState = 0;
        this.mainWidth = 0.0f;
        this.clipX = 0;
        this.clipY = 0;
        this.clipSize = 0;
        this.shapeName = "";
        this.position = "0,0";
        this.lockStatus = UNLOCKED;
        this.extraInfo = "";
        this.colorFilterOn = false;
        this.borderVisible = false;
        this.scale = 1.0f;
        this.minScale = 0.0f;
        this.maxScale = 100.0f;
        this.unlocked = true;
        this.handleMargin = 2;
        this.strokeWidth = 3;
        this.colorBlack = false;
        this.editStickerMode = false;
        this.listener = null;
        this.brushSize = 10;
        this.parentScale = 1.0f;
        this.rotationAtDown = 0.0;
        this.startAngle = 0.0;
        this.angleOffset = 0.0;
        this.centerX = 0.0f;
        this.centerY = 0.0f;
        this.currentAngle = 0.0;
        init(context);
    }


    /**
     * Multiplies the scale by a factor without changing the view's own scale, updating only the
     * MeshView's scale and anchors and the handle sizes; flag decides whether the mesh is refit
     * too. For a positive factor, the factor cancels out of the size test, so the test reads width
     * × scale − 2 × svalue41 > scale × svalue20 on the scale before the change.
     */
    public void zoomBy(float scaleFactorX, boolean flag) {
        if ((getWidth() * this.scale) * scaleFactorX - (this.context.getResources().getDimension(R.dimen.svalue41) * 2.0f) * scaleFactorX > this.scale * this.context.getResources().getDimension(R.dimen.svalue20) * scaleFactorX && (getHeight() * this.scale) * scaleFactorX - (this.context.getResources().getDimension(R.dimen.svalue41) * 2.0f) * scaleFactorX > this.scale * this.context.getResources().getDimension(R.dimen.svalue20) * scaleFactorX) {
            this.scale *= scaleFactorX;
            this.scale = Math.max(this.minScale, Math.min(this.scale, this.maxScale));
            this.canvasView.setScaleFactor(this.scale);
            this.canvasView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.svalue10) / this.scale);
            if (flag) {
                updateMeshScale(this.canvasView, scaleFactorX, this.scale, this.context);
            }
            resizeChildren(this.scale, this.context);
            this.canvasView.invalidate();
        }
    }

    /**
     * Returns the last value passed to setBorderVisibility, which can differ from what is shown:
     * in edit-sticker mode it can be true while the border is hidden.
     */
    public boolean getBorderVisbilty() {
        return this.borderVisible;
    }

    public float getMainHeight() {
        return this.mainHeight;
    }

    public float getMainWidth() {
        return this.mainWidth;
    }

    public String getResId() {
        return this.resId;
    }

    public int getAlphaProg() {
        return this.alphaProgress;
    }

    /**
     * True only while the MeshView is in ADJUST mode.
     */
    public boolean getCheckMode() {
        return this.canvasView.mode == EditMode.ADJUST;
    }

    public int getChangeBrushSize() {
        return this.brushSize;
    }

    public int getColor() {
        return this.color;
    }

    public boolean getColorBlackIs() {
        return this.colorBlack;
    }

    public String getColorType() {
        return this.colorType;
    }

    public boolean getEditStickerMode() {
        return this.editStickerMode;
    }

    public int getHueProg() {
        return this.hueProgress;
    }

    public String getLockUnlockStatus() {
        return this.lockStatus;
    }

    public Bitmap getMainImageBitmap() {
        return this.mainImageBitmap;
    }

    public Uri getMainImageUri() {
        return this.mainImageUri;
    }

    public float getParentScale() {
        return this.parentScale;
    }

    public float getmScaleFactor() {
        return this.scale;
    }

    /**
     * TouchCallback events are passed on to the listener unchanged, with the touched view.
     */
    @Override
    public void onTouchDown(View view) {
        if (this.listener != null) {
            this.listener.onTouchDown(view);
        }
    }

    @Override
    public void onTouchMove(View view) {
        if (this.listener != null) {
            this.listener.onTouchMove(view);
        }
    }

    @Override
    public void onTouchUp(View view) {
        if (this.listener != null) {
            this.listener.onTouchUp(view);
        }
    }

    /**
     * Returns this so the call can be chained after construction; the listener starts as null, so
     * it must be set before setBgDrawable can load anything.
     */
    public StickerView setListener(StickerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Snapshot for restoreComponent. Position comes from getX and getY, which include translation.
     * Width and height are the laid-out size, which is 0 before the first layout. rotationY, the
     * scale factor and the mesh arrays come from the MeshView.
     */
    public ComponentInfo getComponentInfo() {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPosX(getX());
        componentInfo.setPosY(getY());
        componentInfo.setWidth(getWidth());
        componentInfo.setHeight(getHeight());
        componentInfo.setResId(this.resId);
        componentInfo.setBitmap(this.mainImageBitmap);
        componentInfo.setColor(this.color);
        componentInfo.setImageUri(this.mainImageUri);
        componentInfo.setAlpha(this.alphaProgress);
        componentInfo.setColorType(this.colorType);
        componentInfo.setRotation(getRotation());
        componentInfo.setRotationY(this.canvasView.getRotationY());
        componentInfo.setClipX(this.clipX);
        componentInfo.setClipY(this.clipY);
        componentInfo.setClipSize(this.clipSize);
        componentInfo.setMirrorState(this.mirrorState);
        componentInfo.setShapeName(this.shapeName);
        componentInfo.setHue(this.hueProgress);
        componentInfo.setMeshArray(this.canvasView.getMeshArray());
        componentInfo.setAnchorIndexArray(this.canvasView.getAnchorIndexArray());
        componentInfo.setScaleFactor(this.canvasView.getScaleFactor());
        componentInfo.setMeshMargin(this.canvasView.getMeshMargin());
        componentInfo.setStickerType(this.stickerType);
        componentInfo.setPosition(this.position);
        componentInfo.setLockStatus(this.lockStatus);
        componentInfo.setExtraInfo(this.extraInfo);
        return componentInfo;
    }

    /**
     * Only scaleBy reads this, so a new value takes effect on the next scaleBy call.
     */
    public void setParentScale(float parentScale) {
        this.parentScale = parentScale;
    }

    public void reset() {
        this.canvasView.reset();
    }


    /**
     * resId must be non-null, because equals is called on it. An empty resId means the stored
     * bitmap is drawn, and that bitmap must then be non-null. Pass keepScale = true to keep the current
     * scale instead of the saved one.
     */
    public void restoreComponent(ComponentInfo componentInfo, boolean keepScale) {
        // The saved size is stored before the image is loaded, so applyBitmap passes it to
        // loadBitmap.
        this.stickerWidth = componentInfo.getWidth();
        this.stickerHeight = componentInfo.getHeight();
        this.resId = componentInfo.getResId();
        this.mainImageUri = componentInfo.getImageUri();
        this.initialRotation = componentInfo.getRotation();
        this.rotationY = componentInfo.getRotationY();
        this.alphaProgress = componentInfo.getAlpha();
        this.shapeName = componentInfo.getShapeName();
        this.colorType = componentInfo.getColorType();
        this.hueProgress = componentInfo.getHue();
        this.position = componentInfo.getPosition();
        this.lockStatus = componentInfo.getLockStatus();
        this.mainImageBitmap = componentInfo.getBitmap();
        // Edits the layout params set in init in place rather than calling setLayoutParams.
        getLayoutParams().width = this.stickerWidth;
        getLayoutParams().height = this.stickerHeight;
        setX(componentInfo.getPosX());
        setY(componentInfo.getPosY());
        this.canvasView.setMeshArray(componentInfo.getMeshArray());
        this.canvasView.setAnchorIndexArray(componentInfo.getAnchorIndexArray());
        // An empty resId restores the stored bitmap; any other value goes to setBgDrawable, which
        // reads its bytes through the listener.
        if (this.resId.equals("")) {
            applyBitmap(this.mainImageBitmap);
        } else {
            setBgDrawable(this.resId);
        }
        // Restored after the image, because applyBitmap sets the color to white.
        this.color = componentInfo.getColor();
        // Rotation and alpha are applied after the image; the lock state then installs or removes
        // the body's touch listener.
        setRotation(this.initialRotation);
        applyAlpha(this.alphaProgress);
        if (LOCKED.equals(this.lockStatus)) {
            this.unlocked = setUnlockedState(false);
        } else {
            this.unlocked = setUnlockedState(true);
        }
        this.canvasView.setRotationY(this.rotationY);
        // Scale is restored only when the saved factor is not exactly 1 and keepScale is false;
        // otherwise the current scale and mesh margin stay.
        if (!(componentInfo.getScaleFactor() == 1.0f || keepScale)) {
            setScaleAndMargin(componentInfo.getScaleFactor(), componentInfo.getMeshMargin());
        }
        // The mask and the temporary mesh are optional, and the MeshView's are left alone when
        // they are absent.
        if (!(componentInfo.getMaskBitmap() == null)) {
            this.canvasView.setMaskBitmap(componentInfo.getMaskBitmap());
        }
        if (!(componentInfo.getTempMeshArray() == null)) {
            this.canvasView.setTemp_meshArray(componentInfo.getTempMeshArray());
        }
    }

    /**
     * Refits the mesh after a scale step f that reached total scale S, and does nothing unless S
     * lies strictly between minScale and maxScale. It removes the old margin offset, sets the
     * anchor radius and a margin of d/S, where d is svalue41. It then scales the mesh by (W·S −
     * 2d)/(W·S − 2d·f) across, and the same with height down. With W = 200, S = 1.2, f = 1.2 and d
     * = 10, the horizontal factor is 220/216 ≈ 1.019.
     */
    public void updateMeshScale(MeshView meshView, float scaleFactor, float scaleFactorY, Context context) {
        if (scaleFactorY > this.minScale && scaleFactorY < this.maxScale) {
            float dimension = context.getResources().getDimension(R.dimen.svalue41);
            meshView.offsetMesh(-meshView.getMeshMargin(), -meshView.getMeshMargin());
            meshView.setAnchorRadius(context.getResources().getDimension(R.dimen.svalue10) / scaleFactorY);
            meshView.setMeshMargin(dimension / scaleFactorY);
            meshView.scaleMesh(((getWidth() * scaleFactorY) - (dimension * 2.0f)) / ((getWidth() * scaleFactorY) - (dimension * 2.0f * scaleFactor)), ((scaleFactorY * getHeight()) - (dimension * 2.0f)) / ((scaleFactorY * getHeight()) - (dimension * 2.0f * scaleFactor)), meshView.getMeshMargin(), meshView.getMeshMargin());
            meshView.invalidate();
        }
    }


    public void clearCanvas() {
        this.canvasView.clearCanvas();
    }

    /**
     * Applies the same size test and clamp as zoomBy, but also scales the view itself by scale
     * divided by parentScale and always refits the mesh; the MeshView and handles get the
     * undivided scale. With scale 2 and parentScale 2, the view shows at 1 while the anchor radius
     * is svalue10/2.
     */
    public void scaleBy(float scaleFactorX) {
        if ((getWidth() * this.scale) * scaleFactorX - (this.context.getResources().getDimension(R.dimen.svalue41) * 2.0f) * scaleFactorX > this.scale * this.context.getResources().getDimension(R.dimen.svalue20) * scaleFactorX && (getHeight() * this.scale) * scaleFactorX - (this.context.getResources().getDimension(R.dimen.svalue41) * 2.0f) * scaleFactorX > this.scale * this.context.getResources().getDimension(R.dimen.svalue20) * scaleFactorX) {
            this.scale *= scaleFactorX;
            this.scale = Math.max(this.minScale, Math.min(this.scale, this.maxScale));
            setScaleX(this.scale / this.parentScale);
            setScaleY(this.scale / this.parentScale);
            invalidate();
            this.canvasView.setScaleFactor(this.scale);
            this.canvasView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.svalue10) / this.scale);
            updateMeshScale(this.canvasView, scaleFactorX, this.scale, this.context);
            resizeChildren(this.scale, this.context);
        }
    }


    /**
     * Sets an absolute scale with no clamp and no size test, and takes the mesh margin as given
     * instead of refitting the mesh; restoreComponent uses it for saved values.
     */
    public void setScaleAndMargin(float scale, float meshMargin) {
        this.scale = scale;
        setScaleX(this.scale);
        setScaleY(this.scale);
        invalidate();
        this.canvasView.setScaleFactor(this.scale);
        this.canvasView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.svalue10) / this.scale);
        this.canvasView.setMeshMargin(meshMargin);
        resizeChildren(this.scale, this.context);
        this.canvasView.invalidate();
    }


    public void finishEdit() {
        this.canvasView.finishEdit();
    }

    public void commitEdit() {
        this.canvasView.commitEdit();
    }

    @Override
    public void applyScale(float scaleFactor) {
        scaleBy(scaleFactor);
    }

    /**
     * Counter-scales the handles so they keep their on-screen size: with iconSize 60 and scale 2,
     * each handle is laid out at 30 pixels and drawn at 60. Sizes and margins are truncated to
     * int, and the index test relies on init's add order.
     */
    public void resizeChildren(float scale, Context context) {
        // the first two children (border and mesh) fill the view; only the handles are resized
        for (int i = 0; i < getChildCount(); i++) {
            if (i > 1) {
                View childAt = getChildAt(i);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.width = (int) (this.iconSize / scale);
                layoutParams.height = (int) (this.iconSize / scale);
                int margin = (int) (this.handleMargin / scale);
                layoutParams.setMargins(margin, margin, margin, margin);
                childAt.setLayoutParams(layoutParams);
                childAt.invalidate();
            }
        }
    }

    /**
     * Only stores the values for getMainWidth and getMainHeight; nothing here lays out by them.
     */
    public void setMainSize(float width, float height) {
        this.mainWidth = width;
        this.mainHeight = height;
    }


    /**
     * subBitmap must be non-null, since its size is read first.
     */
    private void applyBitmap(Bitmap subBitmap) {
        int[] pixels = new int[(subBitmap.getWidth() * subBitmap.getHeight())];
        subBitmap.getPixels(pixels, 0, subBitmap.getWidth(), 0, 0, subBitmap.getWidth(), subBitmap.getHeight());
        // scan until a pixel brighter than mid-grey is found
        boolean searching = true;
        int index = 0;
        while (searching && index < pixels.length) {
            int pixel = pixels[index];
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            if (red <= 128 && green <= 128 && blue <= 128) {
                index++;
                continue;
            }
            searching = false;
        }

        // color becomes white whatever the bitmap holds, so a caller that keeps a colour must set
        // it afterwards.
        this.color = Color.WHITE;
        // The bitmap is loaded at stickerWidth by stickerHeight, which are the dimension defaults
        // or the size restoreComponent stored, and then fades in.
        this.canvasView.loadBitmap(subBitmap, this.stickerWidth, this.stickerHeight, false);
        this.canvasView.invalidate();
        this.canvasView.startAnimation(this.fadeInAnim);


    }

    /**
     * Set only by the constructor and setMainSize.
     */
    float mainHeight, mainWidth;

    /**
     * alphaProgress is stored before the MeshView call, so it keeps the new value even if that
     * call throws, and the exception is dropped; the starting value is 255.
     */
    public void applyAlpha(int progress) {
        try {
            this.alphaProgress = progress;
            this.canvasView.setImageOpacity(progress);
        } catch (Exception unused) {
        }
    }

    public void setAlphaProg(int progress) {
        applyAlpha(progress);
    }

    /**
     * Without a listener nothing is decoded, but resId still changes. With one, the bytes are
     * decoded into a mutable bitmap and applied. If that throws IllegalArgumentException or runs
     * out of memory, the trace is printed and resId keeps its old value, because it is assigned
     * only after applyBitmap returns.
     */
    public void setBgDrawable(String resId) {
        try {
            if (this.listener != null) {
                byte[] bytes = this.listener.readAssetBytes(this.context, resId);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                applyBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
            }
            this.resId = resId;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding always wins. Showing is suppressed in edit-sticker mode, and otherwise happens only
     * when the border is not already VISIBLE, so the show animation plays once per transition.
     */
    public void setBorderVisibility(boolean enable) {
        // The requested state is stored in every branch, even when the views stay hidden.
        this.borderVisible = enable;
        if (!enable) {
            this.borderView.setVisibility(View.GONE);
            this.zoomButton.setVisibility(View.GONE);
            this.rotateButton.setVisibility(View.GONE);
            this.copyButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            // Resource 0 removes the selector background.
            setBackgroundResource(0);
            if (this.colorFilterOn) {
                this.canvasView.setColorFilter(Color.parseColor("#303828"));
            }
        } else if (this.editStickerMode) {
            this.borderView.setVisibility(View.GONE);
            this.zoomButton.setVisibility(View.GONE);
            this.rotateButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            this.copyButton.setVisibility(View.GONE);
            setBackgroundResource(0);
        } else if (this.borderView.getVisibility() != View.VISIBLE) {
            this.borderView.setVisibility(View.VISIBLE);
            this.zoomButton.setVisibility(View.VISIBLE);
            this.rotateButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);
            this.copyButton.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.app_selector_02);
            // Only this branch plays an animation; setEnableButtons shows the same views without
            // one.
            this.canvasView.startAnimation(this.showAnim);
        }
    }

    public void setChangeBrushSize(int size) {
        this.brushSize = size;
        this.canvasView.setBrushSize(size);
    }

    /**
     * color is stored before the MeshView call, so getComponentInfo saves it even if that call
     * throws.
     */
    public void setColor(int color) {
        try {
            this.color = color;
            this.canvasView.setImageColor(color);
        } catch (Exception unused) {
        }
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setCropeUserImageBitmap(Bitmap bitmap) {
        this.canvasView.setCropeUserImageBitmap(bitmap);
    }

    public void setEditStickerMode(boolean enable) {
        this.editStickerMode = enable;
    }

    /**
     * Passing true turns on edit-sticker mode and hides the border and handles; false turns it off
     * and shows them with the selector background. Neither case plays the show animation or
     * changes borderVisible.
     */
    public void setEnableButtons(boolean enable) {
        this.editStickerMode = enable;
        if (enable) {
            this.borderView.setVisibility(View.GONE);
            this.zoomButton.setVisibility(View.GONE);
            this.rotateButton.setVisibility(View.GONE);
            this.copyButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.GONE);
            setBackgroundResource(0);
            return;
        }
        this.borderView.setVisibility(View.VISIBLE);
        this.zoomButton.setVisibility(View.VISIBLE);
        this.rotateButton.setVisibility(View.VISIBLE);
        this.deleteButton.setVisibility(View.VISIBLE);
        this.copyButton.setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.app_selector_02);
    }

    public void setHueProg(int hueProgress) {
        this.hueProgress = hueProgress;
        this.canvasView.setImageHueColor(hueProgress);
    }

    /**
     * Only the MeshView gets the bitmap; mainImageBitmap, which getComponentInfo saves, keeps its
     * old value.
     */
    public void setMainImageBitmap(Bitmap bitmap) {
        this.canvasView.setImageBitmap(bitmap);
    }

    /**
     * Unlike setMainImageBitmap, this also keeps the URI for getComponentInfo.
     */
    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        this.canvasView.setImageURI(this.mainImageUri);
    }

    public void setMode(boolean enable) {
        this.canvasView.setEditMode(enable);
    }


    /**
     * Each call creates and adds a fresh set of six children on top of any already present, so it
     * runs once, from the constructor.
     */
    public void init(Context context) {
        this.context = context;
        this.canvasView = new MeshView(this.context);
        this.zoomButton = new ImageView(this.context);
        this.borderView = new ImageView(this.context);
        this.copyButton = new ImageView(this.context);
        this.rotateButton = new ImageView(this.context);
        this.deleteButton = new ImageView(this.context);
        // Dimension values replace the constructor's defaults for margin, stroke width, handle
        // size and sticker size.
        this.handleMargin = (int) this.context.getResources().getDimension(R.dimen.svalue2);
        this.strokeWidth = (int) this.context.getResources().getDimension(R.dimen.svalue1);
        this.iconSize = (int) this.context.getResources().getDimension(R.dimen.svalue30);
        this.stickerWidth = (int) this.context.getResources().getDimension(R.dimen.svalue202);
        this.stickerHeight = (int) this.context.getResources().getDimension(R.dimen.svalue200);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        // A transparent rectangle with a white stroke draws the frame.
        gradientDrawable.setStroke(this.strokeWidth, Color.WHITE);
        this.zoomButton.setImageResource(R.drawable.img_editor_zoom);
        this.borderView.setBackground(gradientDrawable);
        this.copyButton.setImageResource(R.drawable.img_editor_copy);
        this.rotateButton.setImageResource(R.drawable.img_editor_rotate);
        this.deleteButton.setImageResource(R.drawable.img_editor_delete);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.stickerWidth, this.stickerHeight);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.END_OF);
        // Zoom is bottom-right, copy top-right, rotate bottom-left and delete top-left.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.setMargins(this.handleMargin, this.handleMargin, this.handleMargin, this.handleMargin);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams4.setMargins(this.handleMargin, this.handleMargin, this.handleMargin, this.handleMargin);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams5.setMargins(this.handleMargin, this.handleMargin, this.handleMargin, this.handleMargin);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(this.iconSize, this.iconSize);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams6.setMargins(this.handleMargin, this.handleMargin, this.handleMargin, this.handleMargin);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.app_selector_02);
        // The add order fixes the child indices: border 0, MeshView 1, then copy, rotate, delete
        // and zoom; resizeChildren depends on this.
        addView(this.borderView);
        this.borderView.setLayoutParams(layoutParams7);
        this.borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.borderView.setTag("border_iv");
        addView(this.canvasView);
        this.canvasView.setLayoutParams(layoutParams2);
        addView(this.copyButton);
        this.copyButton.setLayoutParams(layoutParams4);
        this.copyButton.setOnClickListener(new DuplicateClickListener(this));
        addView(this.rotateButton);
        this.rotateButton.setLayoutParams(layoutParams5);
        // The touch listeners are the field-initialized instances, built before the constructor
        // body ran.
        this.rotateButton.setOnTouchListener(this.rotateTouchListener);
        addView(this.deleteButton);
        this.deleteButton.setLayoutParams(layoutParams6);
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        addView(this.zoomButton);
        this.zoomButton.setLayoutParams(layoutParams3);
        this.zoomButton.setOnTouchListener(this.scaleTouchListener);
        this.zoomButton.setTag("scale_iv");
        // Captures the rotation before any restore; restoreComponent later overwrites it.
        this.initialRotation = getRotation();
        this.showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.editor_anim1);
        this.fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.editor_anim7);
        this.hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.editor_anim6);
        // Starts unlocked, which installs the body's touch listener.
        this.unlocked = setUnlockedState(true);
    }

    /**
     * Built by the field initializer with this sticker; both handle listeners write this sticker's
     * gesture fields.
     */
    private View.OnTouchListener rotateTouchListener = new RotateTouchListener(this);

    private View.OnTouchListener scaleTouchListener = new ScaleTouchListener(this);

    public void setShaderView(com.alrarix.items.eraser.ShaderView shaderView) {
        this.canvasView.setShaderView(shaderView);
    }

    /**
     * Returns the flag it was given, so callers can store it in unlocked. Each unlock installs a
     * new MultiTouchListener with this view as its callback. Locking removes the body's touch
     * listener, while the handles keep their own.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean setUnlockedState(boolean unlock) {
        if (unlock) {
            this.lockStatus = UNLOCKED;
            setOnTouchListener(new MultiTouchListener(this.context, this).setTouchCallback(this));
            return true;
        }
        this.lockStatus = LOCKED;
        setOnTouchListener(null);
        return false;
    }

    /**
     * Nudges the sticker one pixel through translation-based setX; the three methods below do the
     * same in the other directions.
     */
    public void moveRight() {
        setX(getX() + 1.0f);
    }

    public void moveLeft() {
        setX(getX() - 1.0f);
    }

    public void moveDown() {
        setY(getY() + 1.0f);
    }

    public void moveUp() {
        setY(getY() - 1.0f);
    }
}
