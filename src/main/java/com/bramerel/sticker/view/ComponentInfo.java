/*
 * Holds one sticker's saved values as plain fields with getters and setters, and has no other
 * logic. Several setters are aliases for one field: setX/setPosX, setY/setPosY,
 * setImagePath/setResId, setHue/setHueProgress, setScale/setScaleFactor and
 * setClipCoords/setPosition, so the last call to either one wins.
 */
package com.bramerel.sticker.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Saved state of one sticker, used to create, copy and restore a StickerView.
 */
public class ComponentInfo {
    /**
     * rotation and rotationY are kept apart, and scaleFactor starts at 1, the scale that leaves a
     * sticker's size unchanged.
     */
    private float posX, posY, rotation, rotationY, scaleFactor = 1.0f, meshMargin;
    /**
     * The int fields start at 0, so alpha, color and hue read 0 until they are set.
     */
    private int width, height, alpha, color, clipX, clipY, clipSize, mirrorState, hue, stickerType;
    /**
     * These are the values an info that was never filled reports: empty resId and shapeName,
     * colorType "colored", position "0,0" and lockStatus "UNLOCKED".
     */
    private String resId = "", colorType = "colored", shapeName = "", position = "0,0", lockStatus = "UNLOCKED";
    private Bitmap bitmap, maskBitmap;
    private Uri imageUri;
    /**
     * Arrays, bitmaps and the URI are stored by reference, not copied, so changing an array after
     * setting it changes this info as well.
     */
    private float[] meshArray, tempMeshArray;
    private int[] anchorIndexArray;

    public void setX(float x) { this.posX = x; }
    public void setY(float y) { this.posY = y; }
    public void setPosX(float x) { this.posX = x; }
    public void setPosY(float y) { this.posY = y; }
    public float getPosX() { return posX; }
    public float getPosY() { return posY; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getRotation() { return rotation; }
    public void setRotationY(float rotationY) { this.rotationY = rotationY; }
    public float getRotationY() { return rotationY; }
    public void setImagePath(String path) { this.resId = path; }
    public void setResId(String resId) { this.resId = resId; }
    /**
     * resId is returned as stored, and its default is the empty string rather than null.
     */
    public String getResId() { return resId; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public Bitmap getBitmap() { return bitmap; }
    public Bitmap getMaskBitmap() { return maskBitmap; }
    public void setStickerType(String type) { }
    public void setStickerType(int type) { this.stickerType = type; }
    public void setCategory(String category) { }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public int getAlpha() { return alpha; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setColorType(String colorType) { this.colorType = colorType; }
    public String getColorType() { return colorType; }
    public void setExtraInfo(String extraInfo) { }
    public void setHueProgress(int hue) { this.hue = hue; }
    public void setHue(int hue) { this.hue = hue; }
    public int getHue() { return hue; }
    public int getHueProgress() { return hue; }
    public void setMatrixValues(float[] values) { }
    /**
     * This writes position, not the clipX, clipY and clipSize fields.
     */
    public void setClipCoords(String coords) { this.position = coords; }
    public void setPosition(String position) { this.position = position; }
    public String getPosition() { return position; }
    public void setScale(float scale) { this.scaleFactor = scale; }
    public void setScaleFactor(float scaleFactor) { this.scaleFactor = scaleFactor; }
    public float getScaleFactor() { return scaleFactor; }
    public void setStrokeWidth(float strokeWidth) { }
    public void setImageUri(Uri uri) { this.imageUri = uri; }
    public Uri getImageUri() { return imageUri; }
    public void setClipX(int clipX) { this.clipX = clipX; }
    public void setClipY(int clipY) { this.clipY = clipY; }
    public void setClipSize(int clipSize) { this.clipSize = clipSize; }
    public void setMirrorState(int mirrorState) { this.mirrorState = mirrorState; }
    public void setShapeName(String shapeName) { this.shapeName = shapeName; }
    public String getShapeName() { return shapeName; }
    /**
     * The mesh array is kept as given, and getMeshArray returns that same array.
     */
    public void setMeshArray(float[] meshArray) { this.meshArray = meshArray; }
    public float[] getMeshArray() { return meshArray; }
    public float[] getTempMeshArray() { return tempMeshArray; }
    public void setAnchorIndexArray(int[] anchors) { this.anchorIndexArray = anchors; }
    public int[] getAnchorIndexArray() { return anchorIndexArray; }
    public void setMeshMargin(float meshMargin) { this.meshMargin = meshMargin; }
    public float getMeshMargin() { return meshMargin; }
    /**
     * lockStatus is a free string, and nothing here checks it against "UNLOCKED" or any other
     * value.
     */
    public void setLockStatus(String lockStatus) { this.lockStatus = lockStatus; }
    public String getLockStatus() { return lockStatus; }
}
