/*
 * Runs the background chooser against a local HTTP server that serves the sample data folder, and
 * against a port nothing listens on. serveSampleData points AppConstants.fallbackServerKey at its
 * server before any chooser starts, and the first test stops that server in finally. Both tests
 * poll with await, which sleeps and drains the main looper until the list and dialog settle.
 */
package com.dalledex.blend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalledex.background.Select_Background;
import com.sun.net.httpserver.HttpServer;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The background chooser as the blend screen opens it, against a server that serves the sample
 * data of stubs/background-server, and with no server at all.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectBackgroundTest {

    /**
     * Polls up to 250 times at 20 ms each, about 5 s in all, running posted main-looper work on
     * every pass. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static HttpServer serveSampleData() throws Exception {
        File data = new File("stubs/background-server/data");
        // Port 0 lets the system pick a free port, which is read back below, and a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(data, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A response length of -1 tells HttpServer there is no body, whereas 0 would mean
            // chunked; a missing file therefore gets a bare 404.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppConstants.fallbackServerKey = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    @Test
    public void tabListsTheServersNamesAndTappedNameBecomesTheBlendTexture() throws Exception {
        HttpServer server = serveSampleData();
        try {
            Editor_Blend blend = EditorBlendTest.openBlend(TestImages.photo(RuntimeEnvironment.getApplication(), 320, 240));
            blend.findViewById(R.id.textureOnline).performClick();
            ShadowActivity.IntentForResult request = shadowOf(blend).getNextStartedActivityForResult();
            assertEquals(Editor_Blend.ONLINE_TEXTURE, request.requestCode);

            Select_Background chooser = Robolectric.buildActivity(Select_Background.class, request.intent).setup().get();
            ListView list = chooser.findViewById(R.id.listView);
            chooser.findViewById(R.id.cityTab).performClick();
            // Waits until the adapter holds exactly the two sample names and the latest dialog has
            // closed.
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && "City 1".equals(list.getAdapter().getItem(0))
                    && !ShadowDialog.getLatestDialog().isShowing());
            ListAdapter names = list.getAdapter();
            assertEquals("City 2", names.getItem(1));

            // getView with no recycled row builds a fresh row, and its click starts the fetch; the
            // chooser finishes once the image is saved.
            names.getView(1, null, list).performClick();
            await(chooser::isFinishing);
            // The image is saved in cityDir under its server name, and its absolute path is handed
            // over through pendingPath.
            File fetched = new File(AppConstants.cityDir, "city2.png");
            assertEquals(fetched.getAbsolutePath(), AppConstants.pendingPath);
            assertTrue(fetched.length() > 0);

            // Passing the request intent back lets Robolectric route the chooser's result to the
            // blend screen as ONLINE_TEXTURE, and the blend screen then starts the crop screen on
            // the fetched file.
            shadowOf(blend).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            Intent crop = shadowOf(blend).getNextStartedActivity();
            assertEquals(Editor_Portion.class.getName(), crop.getComponent().getClassName());
            assertEquals(fetched.getAbsolutePath(), crop.getStringExtra("imagePath"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withTheServerDownTheListStaysEmptyAndTheDialogCloses() throws Exception {
        // Opening a socket on a free port and closing it at once leaves a port nothing listens on,
        // so the chooser's request is refused.
        try (ServerSocket unused = new ServerSocket(0)) {
            AppConstants.fallbackServerKey = "http://127.0.0.1:" + unused.getLocalPort() + "/";
        }
        Select_Background chooser = Robolectric.buildActivity(Select_Background.class).setup().get();
        ListView list = chooser.findViewById(R.id.listView);
        chooser.findViewById(R.id.natureTab).performClick();
        await(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        // A failed load still leaves an empty adapter, and the chooser stays open.
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(chooser.isFinishing());
    }
}
