/*
 * Robolectric tests that open the video player as the app does, by tapping a row on the folder
 * screen built by AppPath, then drive its options menu and exit interstitial: a screenshot into
 * Pictures, an SRT file picked in the file chooser, an audio track picked from a generated
 * Matroska file, and back with an ad loaded. AppPath.reset() runs before and after each test and
 * Koin is stopped afterwards, so every test starts from a fresh AppPath. playerWithMenu is the
 * shared opening step; mkv, el and uint only build test media.
 */
package player_jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Tracks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads2.PrefsManager;
import app.gesture.AppState;

/** The player's options menu (screenshot, subtitle file, audio track) and the exit interstitial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class PlayerOptionsTest {
    private AppPath path;

    @Before
    public void videos() throws Exception {
        AppPath.reset();
        path = new AppPath("a.mp4", "b.mp4");
    }

    @After
    public void stopKoin() {
        AppPath.reset();
        // Koin's global context outlives the activity, and starting it again while a start is
        // still registered fails.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Row 0 is the date header, so row 1 is the newest video; the clock runs before the menu
     * button is clicked, and the returned player has menuDialog showing.
     */
    private VideoPlayerActivity playerWithMenu(int row) {
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), row).get();
        AppPath.letTimeRun(4);
        player.moreButton.performClick();
        return player;
    }

    @Test
    public void theMenusScreenshotSavesAJpegInPicturesVideoPlayer() {
        VideoPlayerActivity player = playerWithMenu(1);
        player.menuDialog.findViewById(R.id.btnScreenshot).performClick();
        // listFiles returns null if the Video Player folder under Pictures was never created, so a
        // missing save fails here with a NullPointerException rather than an assertion.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Video Player").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The toast quotes the saved file's absolute path after a tab; the white overlay flashes
        // on and is hidden once one more unit of time has run.
        assertEquals("saved at\t" + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.whiteOverlay.getVisibility());
        AppPath.letTimeRun(1);
        assertEquals(View.GONE, player.whiteOverlay.getVisibility());
    }

    @Test
    public void afterTheExitAdIsDismissedThePlayerClosesWithItsPositionSaved() {
        // Remote-config values the app reads for the exit interstitial; the instance is shared
        // with later tests, so the finally block puts them back.
        FirebaseRemoteConfig remote = FirebaseRemoteConfig.getInstance();
        remote.setFetchedValue("is_player_inter_ad_show", true);
        remote.setFetchedValue("inter_ad_total_count", 15L);
        remote.setFetchedValue("ads_cache_id_type", 1L);
        remote.setFetchedValue("inter_ad_delay", 1_000_000_000_000L);
        try {
            com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity folder = path.folderScreen();
            com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass app = (com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass) path.app;
            // The player opens only after the interstitial pair has loaded, so the back press
            // finds an ad ready; held pins that pair for the later isLoaded check.
            AppPath.await(() -> app.interAdPair != null && app.interAdPair.isLoaded());
            com.dev.bytes.adsmanager.InterAdPair held = app.interAdPair;
            VideoPlayerActivity player = path.tapRow(folder, 1).get();
            // Opened from the folder screen, the player is not its task's root.
            shadowOf(player).setIsTaskRoot(false);
            AppPath.letTimeRun(4);
            player.player.seekTo(20_000);
            AppPath.letTimeRun(2);

            // Back shows the ad, using up the loaded pair, but the activity only finishes after
            // the main looper runs the posted work.
            player.videoBackButton.performClick();
            assertFalse(held.isLoaded());
            assertFalse(player.isFinishing());
            ShadowLooper.idleMainLooper();
            assertTrue(player.isFinishing());
            // AppState.refreshCount indexes the playing item in videoList; the position is stored
            // as a string under CurrentPositionOf plus its id, and is accepted anywhere from 19.5
            // to 21.5 s.
            long id = player.videoList.get(AppState.refreshCount).id;
            long saved = Long.parseLong(PrefsManager.getInstance(path.app).getString("CurrentPositionOf" + id, "0"));
            assertEquals(20_500, saved, 1_000);
        } finally {
            // Back to what an absent value reads as.
            remote.setFetchedValue("is_player_inter_ad_show", false);
            remote.setFetchedValue("inter_ad_total_count", 0L);
            remote.setFetchedValue("ads_cache_id_type", 0L);
            remote.setFetchedValue("inter_ad_delay", 0L);
        }
    }

    @Test
    public void aPickedSrtFileIsShownWithTheVideoAndCanBeTurnedOff() throws Exception {
        // One cue spanning 0 to 59 s, so it is current as soon as the subtitle is attached.
        File srt = new File(path.app.getFilesDir(), "talk.srt");
        try (FileOutputStream out = new FileOutputStream(srt)) {
            out.write("1\n00:00:00,000 --> 00:00:59,000\nHello from the file\n".getBytes(StandardCharsets.UTF_8));
        }
        VideoPlayerActivity player = playerWithMenu(1);
        player.menuDialog.findViewById(R.id.subtitleButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.openFrom).performClick();
        assertTrue(player.fileChooserDialog.isShowing());
        // The user marks the file in the picker and taps Select.
        player.fileChooserDialog.markFiles(Collections.singletonList(srt.getPath()));
        player.fileChooserDialog.findViewById(com.github.angads25.filepicker.R.id.select).performClick();

        // The player picks up the subtitle asynchronously, so the test polls for cues; the file
        // must then also appear as a text group whose first format is SubRip.
        AppPath.await(() -> !player.player.getCurrentCues().cues.isEmpty());
        assertEquals("Hello from the file", player.player.getCurrentCues().cues.get(0).text.toString());
        boolean subrip = false;
        for (Tracks.Group group : player.player.getCurrentTracks().getGroups()) {
            subrip |= group.getType() == C.TRACK_TYPE_TEXT && "application/x-subrip".equals(group.getTrackFormat(0).sampleMimeType);
        }
        assertTrue(subrip);
        // The picked path is saved under SubtitleUriOf plus the current video's path.
        assertEquals(srt.getPath(), PrefsManager.getInstance(path.app).getString("SubtitleUriOf" + player.videoList.get(AppState.refreshCount).getPath(), ""));

        player.moreButton.performClick();
        player.menuDialog.findViewById(R.id.subtitleButton).performClick();
        Dialog subtitles = ShadowDialog.getLatestDialog();
        // Reopened, the subtitle dialog names the loaded file in tvNone; turning subtitles off
        // hides the subtitle view of the static playerView.
        assertEquals("talk.srt", ((TextView) subtitles.findViewById(R.id.tvNone)).getText().toString());
        subtitles.findViewById(R.id.subtitleOff).performClick();
        assertEquals("Subtitles Off", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, VideoPlayerActivity.playerView.getSubtitleView().getVisibility());
    }

    @Test
    public void theAudioTrackDialogListsTheFilesLanguagesAndTheChoiceBecomesPreferred() throws Exception {
        // Adds a file with English and French audio tracks, tagged with the three-letter codes eng
        // and fra.
        path.add("dubbed.mkv", mkv("eng", "fra"));
        // Rows: header, dubbed, b, a.
        VideoPlayerActivity player = playerWithMenu(1);
        player.menuDialog.findViewById(R.id.audioTrackButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<RadioButton> buttons = new ArrayList<>();
        collect(dialog.findViewById(R.id.containerRadioButtons), buttons);
        List<String> texts = new ArrayList<>();
        for (RadioButton button : buttons) texts.add(button.getText().toString());
        // A default entry comes first, then one entry per track numbered from 1, with eng and fra
        // shown as en and fr; index 2 is the French track.
        assertEquals(List.of("Default Track", "Audio Track # 1 - en", "Audio Track # 2 - fr"), texts);

        buttons.get(2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("fr"), player.serviceListener.getParameters().preferredAudioLanguages);
        assertEquals(List.of("fr"), AppState.networkState.getParameters().preferredAudioLanguages);
    }

    /**
     * Depth-first in child order, so radio buttons at any depth are returned in view-tree order.
     */
    private static void collect(View view, List<RadioButton> out) {
        if (view instanceof RadioButton) out.add((RadioButton) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A Matroska file with one MPEG audio track per language, each holding one silent frame. */
    static byte[] mkv(String... languages) {
        // One MP3 frame, cut or zero-padded to exactly 144 bytes, is reused for every track;
        // blocks has one more slot than there are tracks because index 0 holds an element with
        // value 0.
        byte[] frame = java.util.Arrays.copyOf(AppPath.mp3(1), 144);
        byte[][] entries = new byte[languages.length][];
        byte[][] blocks = new byte[languages.length + 1][];
        blocks[0] = el(0xE7, uint(0));
        for (int i = 0; i < languages.length; i++) {
            // Track numbers start at 1, so language i becomes track i + 1 and its block lands in
            // blocks[i + 1].
            int number = i + 1;
            entries[i] = el(0xAE, el(0xD7, uint(number)), el(0x73C5, uint(number)), el(0x83, uint(2)),
                    el(0x86, "A_MPEG/L3".getBytes(StandardCharsets.US_ASCII)),
                    el(0x22B59C, languages[i].getBytes(StandardCharsets.US_ASCII)),
                    el(0xE1, el(0xB5, ByteBuffer.allocate(8).putDouble(32000).array()), el(0x9F, uint(1))));
            // The block starts with the track number ORed with 0x80 in one byte (0x82 for track
            // 2), a zero 16-bit value and a 0x80 byte; numbers above 127 would not fit that byte.
            ByteBuffer block = ByteBuffer.allocate(4 + frame.length).put((byte) (0x80 | number)).putShort((short) 0).put((byte) 0x80).put(frame);
            blocks[i + 1] = el(0xA3, block.array());
        }
        // The file is this header element followed by one segment element holding the info
        // element, all track entries together and all blocks together.
        byte[] header = el(0x1A45DFA3, el(0x4286, uint(1)), el(0x42F7, uint(1)), el(0x42F2, uint(4)), el(0x42F3, uint(8)),
                el(0x4282, "matroska".getBytes(StandardCharsets.US_ASCII)), el(0x4287, uint(4)), el(0x4285, uint(2)));
        byte[] info = el(0x1549A966, el(0x2AD7B1, uint(1_000_000)), el(0x4489, ByteBuffer.allocate(8).putDouble(60_000).array()));
        byte[] segment = el(0x18538067, info, el(0x1654AE6B, entries), el(0x1F43B675, blocks));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header);
        out.writeBytes(segment);
        return out.toByteArray();
    }

    /** An EBML element: its id, an 8-byte size, then its parts. */
    private static byte[] el(int id, byte[]... parts) {
        // The id is written without leading zero bytes: 0x1A45DFA3 takes four bytes, 0xE7 one, and
        // an id of 0 none.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0) out.write((id >>> shift) & 0xFF);
        }
        // The size is the parts' total length, written as a 0x01 byte then its low seven bytes
        // big-endian. el(0xE7, uint(0)) gives E7, 01 00 00 00 00 00 00 04, 00 00 00 00: thirteen
        // bytes.
        long size = 0;
        for (byte[] part : parts) size += part.length;
        out.write(0x01);
        for (int shift = 48; shift >= 0; shift -= 8) out.write((int) (size >>> shift) & 0xFF);
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    /**
     * Always four bytes big-endian: uint(2) is 00 00 00 02.
     */
    private static byte[] uint(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }
}
