/*
 * Robolectric tests that drive the sticker editor through its own views. open loads a generated
 * 300x200 photo through "imagePath" as HomeActivity sends it, and settle waits for loaders.
 * Helpers add a sticker from the first grid item and send single touch events. The tests cover
 * sticker editing, erasing with undo and redo, filter, frame, text and save, and leaving on back.
 * Checks go through Editor_Main and StickerView fields and views, and native graphics mode makes
 * drawn pixels real for the erase and filter comparisons.
 */
package com.alrarix.makeup.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.sticker.view.StickerView;
import com.editor.txt.Editor_Text;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.TestImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The sticker editor as the start screen opens it: a photo path in "imagePath".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorMainTest {
    private Editor_Main editor;
    private FrameLayout stickers;

    private void open() throws Exception {
        // A 300x200 photo file from TestImages, its path passed the way HomeActivity passes it.
        File photo = TestImages.photo(RuntimeEnvironment.getApplication(), 300, 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Main.class).putExtra("imagePath", photo.getPath());
        editor = Robolectric.buildActivity(Editor_Main.class, intent).setup().get();
        settle();
        stickers = editor.findViewById(R.id.stickerViews);
    }

    /** Lets the editor's loader threads finish and runs what they post. */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 30 ms sleep and a main-looper idle, about 300 ms in all, let background
        // loads post back and have those posts run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private StickerView addSticker() throws Exception {
        // Opens the sticker panel and clicks item 0 of the grid on the pager's first page; the new
        // sticker is taken to be the last child of stickerViews.
        editor.findViewById(R.id.tattooItems).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((ViewPager) editor.findViewById(R.id.viewPagersticker)).getChildAt(0);
        grid.performItemClick(grid, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at view-local x, y with no meta state, recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int centrePixel(View view) {
        // Renders the view with TestImages.drawn and reads its middle pixel.
        return TestImages.drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void stickersAreAddedMovedRotatedScaledDuplicatedDeletedAndRecoloured() throws Exception {
        open();
        assertNotNull(editor.baseImageBitmap);
        StickerView first = addSticker();
        StickerView second = addSticker();
        assertEquals(2, stickers.getChildCount());
        assertEquals(View.GONE, editor.findViewById(R.id.stickerBacks).getVisibility());

        // The nudge arrow moves the selected (bordered) sticker.
        float x = second.getX();
        // Down then up with no idle between, so only the immediate move counts: exactly 1 px.
        touch(editor.findViewById(R.id.ibstickerRight), MotionEvent.ACTION_DOWN, 1, 1);
        touch(editor.findViewById(R.id.ibstickerRight), MotionEvent.ACTION_UP, 1, 1);
        assertEquals(x + 1, second.getX(), 0.01f);

        // Dragging the rotate handle turns the sticker; dragging the zoom handle scales it.
        View rotate = second.getChildAt(3);
        touch(rotate, MotionEvent.ACTION_DOWN, 0, 0);
        // A 60 px drag straight down from the handle is expected to leave a non-zero rotation.
        touch(rotate, MotionEvent.ACTION_MOVE, 0, 60);
        assertNotEquals(0f, second.getRotation(), 0.01f);
        // Dragging the zoom handle scales it, with its image kept inside the frame's margin.
        View zoom = second.getChildAt(5);
        float scale = second.scale;
        // Three separate drags of 20 px right and down, each a full down, move and up.
        for (int i = 0; i < 3; i++) {
            touch(zoom, MotionEvent.ACTION_DOWN, 0, 0);
            touch(zoom, MotionEvent.ACTION_MOVE, 20, 20);
            touch(zoom, MotionEvent.ACTION_UP, 20, 20);
        }
        assertNotEquals(scale, second.scale, 0.001f);
        float[] mesh = second.canvasView.getMeshArray();
        float margin = second.canvasView.getMeshMargin();
        // The mesh's first point and its last x, y pair must sit one margin in from the top-left
        // and bottom-right corners, within 0.5 px.
        assertEquals(margin, mesh[0], 0.5f);
        assertEquals(second.canvasView.getWidth() - margin, mesh[mesh.length - 2], 0.5f);
        assertEquals(second.canvasView.getHeight() - margin, mesh[mesh.length - 1], 0.5f);

        // Colour from the strip and opacity from its bar go to the selected sticker.
        editor.findViewById(R.id.stickerColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View strip = editor.findViewById(R.id.stickerColorPallates);
        // x at 6.5/8 of the strip's width is the middle of the seventh of eight equal cells, which
        // matches Constants.colorCodes[6], "#1E88E5", the colour the sticker is expected to get.
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() * 6.5f / 8, 1);
        assertEquals(Color.parseColor("#1E88E5"), second.getColor());
        ((SeekBar) editor.findViewById(R.id.seekBarColorMains)).setProgress(30);
        ((SeekBar) editor.findViewById(R.id.seekOPacitys)).setProgress(100);
        // Opacity 100 reaches only the selected second sticker, so the first keeps 255.
        assertEquals(100, second.getAlphaProg());
        assertEquals(255, first.getAlphaProg());

        // Touching the other sticker selects it: border and handles, and the tools act on it.
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f);
        // With the down before it, this tap at the first sticker's centre selects that sticker and
        // moves the handles from the second to it.
        touch(first, MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f);
        assertTrue(first.getBorderVisbilty());
        assertEquals(View.VISIBLE, first.getChildAt(5).getVisibility());
        assertEquals(View.GONE, second.getChildAt(5).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekOPacitys)).setProgress(50);
        // The opacity bar now changes the first sticker and leaves the second at 100.
        assertEquals(50, first.getAlphaProg());
        assertEquals(100, second.getAlphaProg());

        // Duplicate adds a copy on top, keeping the colour; delete removes a sticker.
        second.getChildAt(2).performClick();
        // Child 2 is the duplicate control, and the copy is expected as the third child with the
        // same colour.
        assertEquals(3, stickers.getChildCount());
        assertEquals(second.getColor(), ((StickerView) stickers.getChildAt(2)).getColor());
        // Child 4 of the first sticker deletes it, leaving the second sticker and its copy.
        first.getChildAt(4).performClick();
        assertEquals(2, stickers.getChildCount());
        assertTrue(stickers.indexOfChild(first) < 0);
    }

    @Test
    public void eraseThenUndoAndRedo() throws Exception {
        open();
        StickerView sticker = addSticker();
        // Eraser shows the lock button, and pressing the lock reveals the erase controls.
        editor.findViewById(R.id.stickerEraser).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btnLocks).getVisibility());
        editor.findViewById(R.id.btnLocks).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerErase).getVisibility());

        View mesh = sticker.canvasView;
        int before = centrePixel(mesh);
        float cx = mesh.getWidth() / 2f, cy = mesh.getHeight() / 2f;
        // A 40 px horizontal stroke through the centre is expected to change the centre pixel.
        touch(mesh, MotionEvent.ACTION_DOWN, cx - 20, cy);
        touch(mesh, MotionEvent.ACTION_MOVE, cx + 20, cy);
        touch(mesh, MotionEvent.ACTION_UP, cx + 20, cy);
        int erased = centrePixel(mesh);
        assertNotEquals(before, erased);

        // Undo must restore the exact pre-erase pixel, and redo the erased one.
        editor.findViewById(R.id.stickerEraseUndo).performClick();
        assertEquals(before, centrePixel(mesh));
        editor.findViewById(R.id.stickerEraseRedo).performClick();
        assertEquals(erased, centrePixel(mesh));

        // The top bar's done control lies on the screen and ends erasing and its zoom.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above runs pending layout, so done's bounds are final before the check that it
        // fits inside the decor view's width.
        View done = editor.findViewById(R.id.ivTattooSubmit);
        assertTrue(done.getRight() <= editor.getWindow().getDecorView().getWidth());
        done.performClick();
        // Done resets the canvas zoom to 1 and turns off sticker edit mode.
        assertEquals(1f, editor.canvasLayout.getScaleX(), 0.001f);
        assertFalse(sticker.getEditStickerMode());
        assertEquals(View.GONE, editor.findViewById(R.id.stickerErase).getVisibility());
    }

    @Test
    public void filterFrameTextAndSave() throws Exception {
        open();
        ImageView photo = editor.findViewById(R.id.userBitmaps1);
        editor.findViewById(R.id.tattooFilters).performClick();
        settle();
        RecyclerView filters = editor.findViewById(R.id.recycleFilters);
        // Measured and laid out by hand at 1000x100 so that it binds view holders that
        // findViewHolderForAdapterPosition can return.
        filters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1000, 100);
        int tinted = -1;
        for (int i = 0; i < filters.getAdapter().getItemCount(); i++) {
            // Keeps the last filter whose name contains "thumb_f1".
            if (editor.str_filters[i].contains("thumb_f1")) tinted = i;
        }
        filters.findViewHolderForAdapterPosition(tinted).itemView.performClick();
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // One pixel of the shown bitmap differing from the unfiltered base shows the filter was
        // applied.
        assertNotEquals(editor.baseImageBitmap.getPixel(10, 10), shown.getPixel(10, 10));

        editor.findViewById(R.id.btnLoc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first frame button sits two group levels inside framesPanel, and choosing it is
        // expected to add a view tagged "frame" to stickerViews.
        ViewGroup frames = (ViewGroup) ((ViewGroup) editor.framesPanel.getChildAt(0)).getChildAt(0);
        frames.getChildAt(0).performClick();
        assertNotNull(stickers.findViewWithTag("frame"));

        editor.findViewById(R.id.tattooText).performClick();
        // The intent the text button started is taken from the shadow and used to build
        // Editor_Text by hand.
        Intent textIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        Editor_Text text = Robolectric.buildActivity(Editor_Text.class, textIntent).setup().get();
        ((EditText) text.findViewById(R.id.txtInput)).setText("Hello");
        // Idling runs pending layout so the preview has a size when done draws it into
        // sticker_capture.
        shadowOf(Looper.getMainLooper()).idle();
        text.findViewById(R.id.txtDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertNotNull(Editor_Main.sticker_capture);
        int before = stickers.getChildCount();
        // Feeds Editor_Text's result back to the editor, which is expected to add one text
        // sticker.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        assertEquals(before + 1, stickers.getChildCount());
        // A picker result that carries no intent changes nothing.
        editor.onActivityResult(1019, Activity.RESULT_OK, null);
        // The call above, request code 1019 with a null intent, must leave the sticker count
        // unchanged.
        assertEquals(before + 1, stickers.getChildCount());

        editor.findViewById(R.id.tattooSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the save dialog, after which exactly one non-empty file is expected in the
        // public Pictures/Blender folder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Blender").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void withNoAdLoadedConfirmedBackLeavesTheEditor() throws Exception {
        open();
        // With no ad loaded, confirming the back dialog is expected to finish the editor with
        // RESULT_CANCELED.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
