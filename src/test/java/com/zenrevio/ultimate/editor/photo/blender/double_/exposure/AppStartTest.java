/*
 * Launches the home screen, optionally saves a PNG of it, and follows its photo-picking path. A
 * tap on homeStickers starts a chooser for a result; feeding a file Uri back makes the home screen
 * start Editor_Main with that file's path as imagePath.
 */
package com.zenrevio.ultimate.editor.photo.blender.double_.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alrarix.makeup.salon.Editor_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's launcher. With -Dscreenshot=PATH it writes a PNG of the start screen there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherPicksPhotoAndOpensEditor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawing the decor view captures the whole window as setup() laid it out.
        Bitmap shot = TestImages.drawn(home.getWindow().getDecorView());
        String path = System.getProperty("screenshot");
        if (path != null && !path.isEmpty()) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                // The quality value is ignored for PNG, which is lossless.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        home.findViewById(R.id.homeStickers).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = TestImages.photo(home, 300, 200);
        // The same chooser intent must be passed back so Robolectric can match the result to its
        // request code.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Editor_Main.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getPath(), editor.getStringExtra("imagePath"));
        assertTrue(shot.getWidth() > 0);
    }
}
