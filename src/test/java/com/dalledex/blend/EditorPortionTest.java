/*
 * Drives the crop screen through the blend screen's import path. openCrop opens the blend screen
 * on a generated photo, hands it a chooser result and builds the crop activity from the intent the
 * blend screen starts. returnToBlend feeds the crop result back, and the blend screen's overlay
 * bitmap shows whether the crop was taken. The blend, photo and cropRequest fields carry state
 * from openCrop to returnToBlend, so openCrop must run first.
 */
package com.dalledex.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalledex.crop.CropImageView;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.AppConstants;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.TestImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * The crop screen as the blend screen opens it for an imported texture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPortionTest {

    private Editor_Blend blend;
    private File photo;
    private Intent cropRequest;

    /** Opens the blend screen and returns the crop screen it starts for a picture from the chooser. */
    private Editor_Portion openCrop() throws Exception {
        photo = TestImages.photo(RuntimeEnvironment.getApplication(), 320, 240);
        blend = EditorBlendTest.openBlend(photo);
        // The chooser result carries no data here, so the picked picture reaches the blend screen
        // through AppConstants.pendingPath, which must be set before onActivityResult.
        AppConstants.pendingPath = photo.getPath();
        blend.onActivityResult(Editor_Blend.ONLINE_TEXTURE, Activity.RESULT_OK, null);
        // Robolectric records the started crop intent instead of launching it, so the activity is
        // built by hand below from that same intent.
        ShadowActivity.IntentForResult crop = shadowOf(blend).getNextStartedActivityForResult();
        assertEquals(Editor_Blend.IMPORT_CROP, crop.requestCode);
        cropRequest = crop.intent;
        // visible() attaches the window so the crop view gets laid out, and the drag test needs
        // its real width and height.
        return Robolectric.buildActivity(Editor_Portion.class, crop.intent).setup().visible().get();
    }

    private void returnToBlend(Editor_Portion portion) throws Exception {
        ShadowActivity result = shadowOf(portion);
        // Passing the original cropRequest intent lets Robolectric deliver the result under the
        // request code it was started with.
        shadowOf(blend).receiveResult(cropRequest, result.getResultCode(), result.getResultIntent());
        EditorBlendTest.settle();
    }

    @Test
    public void ratioButtonCropIsReturnedAndBecomesTheTexture() throws Exception {
        Editor_Portion portion = openCrop();
        Bitmap before = blend.overlayBitmap;
        portion.findViewById(R.id.click169).performClick();
        portion.findViewById(R.id.cropBtnSubmit).performClick();
        assertTrue(portion.isFinishing());
        // The returned path is colon-separated, with the source path first; parts[3] and parts[4]
        // are the crop width and height as fractions of the bitmap. For example, 1.0 and 0.75 on a
        // 320 by 240 bitmap give 320 by 180, a ratio of 1.78.
        String[] parts = shadowOf(portion).getResultIntent().getStringExtra("imagePath").split(":");
        assertEquals(photo.getPath(), parts[0]);
        float width = Float.parseFloat(parts[3]) * portion.bitmap.getWidth();
        float height = Float.parseFloat(parts[4]) * portion.bitmap.getHeight();
        assertEquals(16f / 9f, width / height, 0.02f);

        returnToBlend(portion);
        assertNotSame(before, blend.overlayBitmap);
    }

    @Test
    public void backReturnsWithoutACrop() throws Exception {
        Editor_Portion portion = openCrop();
        Bitmap before = blend.overlayBitmap;
        portion.findViewById(R.id.cropBtnBack).performClick();
        assertTrue(portion.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(portion).getResultCode());
        returnToBlend(portion);
        // A cancelled crop leaves the very same overlay object in place.
        assertSame(before, blend.overlayBitmap);
    }

    /**
     * All three events share one timestamp and jump straight from the start point to the end
     * point, so the view sees a single move.
     */
    private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void draggingACornerKeepsAFixedRatioAndFreeCropFollowsTheFinger() throws Exception {
        Editor_Portion portion = openCrop();
        CropImageView view = portion.cropView;
        // The frame starts at 1:1, centred over the whole height of the wider picture.
        RectF square = view.getActualCropRect();
        assertEquals(1f, square.width() / square.height(), 0.01f);
        // getActualCropRect is in bitmap pixels, so it is compared with the bitmap's height, not
        // the view's.
        assertEquals(portion.bitmap.getHeight(), square.height(), 1f);

        // Maps bitmap pixels to view pixels, assuming the picture fills the view width and is
        // centred vertically. For example, a 1080 px wide view over a 320 px wide bitmap gives a
        // scale of 3.375, and a 240 px frame then spans 810 px with left = (1080 - 810) / 2 = 135.
        float scale = view.getWidth() / (float) portion.bitmap.getWidth();
        float top = (view.getHeight() - portion.bitmap.getHeight() * scale) / 2;
        float left = (view.getWidth() - square.width() * scale) / 2;
        // Pulling the bottom right corner up and right leaves 1:1.
        drag(view, left + square.width() * scale, top + square.height() * scale, left + square.width() * scale * 0.6f, top + square.height() * scale * 0.9f);
        RectF fixed = view.getActualCropRect();
        assertEquals(1f, fixed.width() / fixed.height(), 0.01f);
        assertTrue(fixed.width() < square.width());

        // Free: the frame covers the picture and a corner goes where it is dragged.
        portion.findViewById(R.id.clickCustom).performClick();
        RectF whole = view.getActualCropRect();
        assertEquals(portion.bitmap.getWidth(), whole.width(), 1f);
        // The picture's right edge on screen is the view centre plus half its scaled width.
        float right = view.getWidth() / 2f + portion.bitmap.getWidth() * scale / 2;
        float bottom = top + portion.bitmap.getHeight() * scale;
        // Moving the corner by 40 and 80 bitmap pixels, scaled to the screen, should shrink the
        // free frame by exactly those amounts.
        drag(view, right, bottom, right - 40 * scale, bottom - 80 * scale);
        RectF free = view.getActualCropRect();
        assertEquals(portion.bitmap.getWidth() - 40, free.width(), 2f);
        assertEquals(portion.bitmap.getHeight() - 80, free.height(), 2f);
        // Only the bottom-right corner moved, so the left edge stays at 0; the tolerances absorb
        // rounding between screen and bitmap coordinates.
        assertEquals(0f, free.left, 1f);
    }
}
