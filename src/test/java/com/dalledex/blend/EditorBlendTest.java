package com.dalledex.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.R;
import com.zenrevio.ultimate.editor.photo.blender.double_.exposure.TestImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The blend screen as the start screen opens it: a photo path in "imagePath".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorBlendTest {

    /** The blend previews and modes run on GPUImage, which asks the device for OpenGL ES 2. */
    private static void reportOpenGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
    }

    /** Opens the blend screen on the photo, as the start screen does, and lets its loading finish. */
    static Editor_Blend openBlend(File photo) throws InterruptedException {
        reportOpenGlEs2();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Blend.class).putExtra("imagePath", photo.getPath());
        Editor_Blend editor = Robolectric.buildActivity(Editor_Blend.class, intent).setup().get();
        settle();
        return editor;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 150);
        return ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    static void clickItem(RecyclerView list, int position) {
        item(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(Editor_Blend editor) {
        return ((BitmapDrawable) editor.textureImage.getDrawable()).getBitmap();
    }

    @Test
    public void blendsTexturesOverThePhotoAndSavesAndShares() throws Exception {
        // On a device Pictures lies under the external storage root that the FileProvider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Editor_Blend editor = openBlend(TestImages.photo(RuntimeEnvironment.getApplication(), 320, 240));
        assertNotNull(editor.baseBitmap);
        assertNotNull(editor.overlayBitmap);
        assertNotNull(editor.textureImage.getDrawable());

        ((SeekBar) editor.findViewById(R.id.seekbarTextureOpacity)).setProgress(200);
        assertEquals(200, editor.textureImage.getImageAlpha());

        // A texture of another category replaces the overlay.
        Bitmap before = editor.overlayBitmap;
        editor.findViewById(R.id.relTextureCity).performClick();
        clickItem((RecyclerView) editor.findViewById(R.id.recycleTexture), 1);
        assertEquals("big_city2", editor.textureKey);
        assertNotSame(before, editor.overlayBitmap);
        assertNotNull(editor.snapshotBitmap);
        // Coming back to the category highlights the chosen texture.
        editor.findViewById(R.id.relTextureAnimal).performClick();
        editor.findViewById(R.id.relTextureCity).performClick();
        View chosen = item((RecyclerView) editor.findViewById(R.id.recycleTexture), 1);
        assertEquals(editor.getColor(R.color.green_color1), ((ColorDrawable) chosen.getBackground()).getColor());

        // A blend mode is chosen; GPUImage renders it through EGL, which Robolectric lacks, so the
        // picture itself is only checked to stay shown.
        RecyclerView modes = editor.findViewById(R.id.recycleEffects);
        clickItem(modes, java.util.Arrays.asList(BlendAssets.blendModeNames).indexOf("Multiply"));
        settle();
        assertEquals("Multiply", editor.effectName);
        assertNotNull(shown(editor));
        // The first entry takes the blend off again.
        clickItem(modes, 0);
        assertEquals("", editor.effectName);
        assertTrue(shown(editor) == editor.overlayBitmap);

        // The saved picture shows the texture at the opacity the screen shows it with.
        ((SeekBar) editor.findViewById(R.id.seekbarTextureOpacity)).setProgress(128);
        View screen = editor.findViewById(R.id.blendMain);
        int onScreen = TestImages.drawn(screen).getPixel(screen.getWidth() / 2, editor.textureImage.getTop() + editor.textureImage.getHeight() / 2);
        editor.findViewById(R.id.imgTopSubmit).performClick();
        settle();
        assertNotNull(editor.savedFile);
        Bitmap saved = BitmapFactory.decodeFile(editor.savedFile.getPath());
        int inFile = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertEquals(Color.red(onScreen), Color.red(inFile), 3);
        assertEquals(Color.green(onScreen), Color.green(inFile), 3);
        assertEquals(Color.blue(onScreen), Color.blue(inFile), 3);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Back first closes the open panels, then asks before leaving.
        for (int i = 0; i < 4 && !ShadowDialog.getLatestDialog().isShowing(); i++) {
            editor.onBackPressed();
        }
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }
}
