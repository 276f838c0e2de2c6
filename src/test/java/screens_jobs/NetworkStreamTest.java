/*
 * Drives the main screen's network-stream dialog with four URLs and checks the app's answer to
 * each: an "Invalid Url" toast for an empty URL and one with a space, a "No internet" toast for a
 * refused loopback port, and a started player activity for a URL served by a local HTTP server.
 * Each attempt goes through stream, which opens the More menu, picks the network-stream row, types
 * the URL and taps Done, then lets time pass so the app's background work can finish. Koin's
 * global context is stopped after each test so no context is left for the next one.
 */
package screens_jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** More → Network stream, against servers on this machine's loopback only. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStreamTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void stream(MainActivity main, String url) {
        // The More item opens a dialog whose network-stream row opens a second dialog, and that
        // one is then the latest dialog read below.
        shadowOf(main).clickMenuItem(R.id.foldersMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_networkstream).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.networkStreamEt)).setText(url);
        dialog.findViewById(R.id.btnDone).performClick();
        // Twelve steps of Phone.run give the app three seconds of looper time (12 × 250 ms) and
        // its threads about half a second of real sleep (12 × 40 ms).
        Phone.run(12);
    }

    @Test
    public void emptyUnreachableAndMalformedUrlsAreRefusedAndAReachableOnePlays() throws Exception {
        Phone.mediaStore("clip.mp4");
        MainActivity main = Phone.main();
        stream(main, "");
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());

        int closedPort;
        // Port 0 lets the system pick a free loopback port, and closing the socket at the end of
        // the try leaves that port with no listener, so a connect to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        stream(main, "http://127.0.0.1:" + closedPort + "/https.mp4");
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        // The space in the host makes the URL malformed, so it gets the same toast as the empty
        // URL rather than the unreachable one.
        stream(main, "http://a b.com/v.mp4");
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());

        // Port 0 again picks a free port, and a backlog of 0 means the system default; the handler
        // answers every path with 200 and no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            stream(main, "http://127.0.0.1:" + server.getAddress().getPort() + "/https.mp4");
        } finally {
            // The server stops even if stream throws; the started intent stays recorded and is
            // read afterwards.
            server.stop(0);
        }
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
