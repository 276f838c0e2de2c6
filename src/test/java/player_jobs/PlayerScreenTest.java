/*
 * Robolectric tests for the player screen, each reaching it by tapping a row on the folder screen
 * that AppPath builds from three 60-second videos, a, b and c. The folder screen lists a date
 * header and then the videos newest first, so rows 1 to 3 are c, b and a, and the player's queue
 * is the whole folder in that order. Tests cover moving through the queue and repeat modes,
 * resuming, error dialogs, touch gestures sent as synthetic MotionEvents, the control buttons, the
 * options menu and handing playback to a service. prefs, title and playing read the state the
 * assertions check.
 */
package player_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.ads2.PrefsManager;
import app.gesture.AppState;

/** The player screen, opened as the app opens it: main screen → Folders → folder screen → a row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class PlayerScreenTest {
    private AppPath path;

    @Before
    public void videos() throws Exception {
        AppPath.reset();
        path = new AppPath("a.mp4", "b.mp4", "c.mp4");
    }

    @After
    public void stopKoin() {
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    private PrefsManager prefs() {
        return PrefsManager.getInstance(path.app);
    }

    private static String title(VideoPlayerActivity player) {
        return player.videoTitle.getText().toString();
    }

    /**
     * The file name is the last path segment of the current item's URI, e.g. .../b.mp4 gives
     * b.mp4.
     */
    private static String playing(VideoPlayerActivity player) {
        String uri = player.player.getCurrentMediaItem().localConfiguration.uri.toString();
        return uri.substring(uri.lastIndexOf('/') + 1);
    }

    @Test
    public void aTappedRowPlaysInItsFolderQueueAndTheNextOneFollowsAtItsEnd() {
        // Loop-all makes the end of b continue with the next item in the queue instead of
        // stopping.
        prefs().putString("ExoRepeatMode", "RepeatModeLoopAll");
        // Rows: the date header, then c, b, a (newest first).
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 2).get();
        assertEquals(3, player.videoList.size());
        assertEquals("b.mp4", playing(player));
        assertEquals("b", title(player));
        AppPath.letTimeRun(8);
        assertTrue(player.player.isPlaying());
        // Each test video lasts 60 s; this allows 100 ms either way.
        assertEquals(60_000, player.player.getDuration(), 100);

        // From 59 s one second remains; after the end, a plays and refreshCount is 2, a's index in
        // the queue c, b, a.
        player.player.seekTo(59_000);
        AppPath.letTimeRun(8);
        assertEquals("a.mp4", playing(player));
        assertEquals("a", title(player));
        assertEquals(2, AppState.refreshCount);
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void atTheEndRepeatOneStartsOverAndRepeatOffClosesThePlayer() {
        // Repeat-one: row 1 is c, and after its end c starts again, within the first 5 s, with the
        // player still open.
        prefs().putString("ExoRepeatMode", "RepeatModePlayCurrent");
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 1).get();
        player.player.seekTo(59_500);
        AppPath.letTimeRun(8);
        assertEquals("c.mp4", playing(player));
        assertTrue(player.player.getCurrentPosition() < 5_000);
        assertFalse(player.isFinishing());

        // With repeat off, a newly opened player reaches the end and finishes.
        prefs().putString("ExoRepeatMode", "RepeatModeOff");
        player = path.tapRow(path.folderScreen(), 1).get();
        player.player.seekTo(59_500);
        AppPath.letTimeRun(8);
        assertTrue(player.isFinishing());
    }

    @Test
    public void backSavesThePositionAndTheNextOpenResumesWithStartOverOffered() {
        // With this pref at 1 the next open resumes from the saved position.
        prefs().putInt("ResumeVideoSwitchButton", 1);
        VideoFilesActivity folder = path.folderScreen();
        VideoPlayerActivity player = path.tapRow(folder, 2).get();
        player.player.seekTo(30_000);
        AppPath.letTimeRun(4);
        player.videoBackButton.performClick();
        assertTrue(player.isFinishing());

        // The resume bar shows for 4 s from the start; Robolectric ends animators at their first frame.
        player = path.tap(folder, 2).create().get();
        assertEquals("b.mp4", playing(player));
        // It resumes at or after the 30 s saved by back; Start over seeks near 0 and hides the
        // resume bar.
        assertTrue(player.player.getCurrentPosition() >= 30_000);
        assertEquals(View.VISIBLE, player.resumeTextLayout.getVisibility());
        player.startOverText.performClick();
        assertTrue(player.player.getCurrentPosition() < 1_000);
        assertEquals(View.GONE, player.resumeTextLayout.getVisibility());
    }

    @Test
    public void anUnsupportedFormatAndAnUnreadableFileEachGetTheirDialog() throws Exception {
        path.add("clip.avi", "bad.mp4");
        VideoFilesActivity folder = path.folderScreen();
        // Rows: header, bad, clip, c, b, a.
        VideoPlayerActivity player = path.tapRow(folder, 2).get();
        // Row 2 is clip.avi: the format dialog shows at once, naming the extension.
        assertTrue(player.formatDialog.isShowing());
        assertEquals(".avi format is not supported yet due to app size limitations",
                ((TextView) player.formatDialog.findViewById(R.id.tvFormat)).getText().toString());

        // Row 1 is bad.mp4; its error dialog appears only after the player fails to read it, so
        // the test polls for it, then OK dismisses it.
        VideoPlayerActivity broken = path.tapRow(folder, 1).get();
        AppPath.await(() -> broken.errorDialog != null && broken.errorDialog.isShowing());
        broken.errorDialog.findViewById(R.id.btnErrorOk).performClick();
        assertFalse(broken.errorDialog.isShowing());
    }

    /**
     * Down, two moves through the midpoint and up, 20 ms apart, sent to backgroundLayout, where
     * the player reads its gestures.
     */
    private static void swipe(VideoPlayerActivity player, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        View surface = player.backgroundLayout;
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x1, y1, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Idling 100 ms first spaces the taps; two calls in a row make a double tap. Each tap lasts 30
     * ms from down to up.
     */
    private static void tap(VideoPlayerActivity player, float x, float y) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        player.backgroundLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        player.backgroundLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void swipesChangeBrightnessOnTheLeftVolumeOnTheRightAndSeekSideways() {
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 1).get();
        int width = player.screenWidth;
        int height = player.screenHeight;
        AudioManager audio = player.audioManager;
        // Volume starts at step 2 so the right-side swipe has room to raise it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);

        // An upward swipe on the left fifth, covering half the height, raises brightness to about
        // 0.9; the same value is saved under NewBrightnessLevel.
        swipe(player, width * 0.2f, height * 0.8f, width * 0.2f, height * 0.3f);
        float brightness = player.getWindow().getAttributes().screenBrightness;
        assertEquals(0.9f, brightness, 0.02f);
        assertEquals(brightness, prefs().getFloat("NewBrightnessLevel", 0f), 0.001f);

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        swipe(player, width * 0.8f, height * 0.8f, width * 0.8f, height * 0.3f);
        // Example: volume 8 of a maximum 15 gives 8 * 100 / 15 = 53 with integer division, so the
        // label reads 53%.
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);
        // The label shows the share of the maximum, not the step count.
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "%",
                player.volumeText.getText().toString());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // A sideways swipe across half the width seeks forward 30 s, shown as [ +00:30 ], taking
        // 10 s to about 40 s; the seek bar hides within 200 ms.
        player.player.seekTo(10_000);
        swipe(player, width * 0.25f, height / 2f, width * 0.75f, height / 2f);
        assertEquals("[ +00:30 ]", player.seekSecondsText.getText().toString());
        assertEquals(40_000, player.player.getCurrentPosition(), 300);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.seekbarContainer.getVisibility());
    }

    @Test
    public void doubleTapsSeekOrPauseATapTogglesTheControlsAndLockBlocksThem() {
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 1).get();
        int width = player.screenWidth;
        float y = player.screenHeight / 2f;
        player.player.seekTo(30_000);

        // A double tap near the left edge seeks back 10 s, 30 s to 20 s; near the right edge
        // forward 10 s, with a wider tolerance as playback runs.
        tap(player, 10, y);
        tap(player, 10, y);
        assertEquals(20_000, player.player.getCurrentPosition(), 800);
        tap(player, width - 10, y);
        tap(player, width - 10, y);
        assertEquals(30_000, player.player.getCurrentPosition(), 1_600);
        // A double tap in the middle pauses; after it the toolbar is showing, and one more middle
        // tap hides it within a second.
        tap(player, width / 2f, y);
        tap(player, width / 2f, y);
        assertFalse(player.player.getPlayWhenReady());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, player.toolbarLayout.getVisibility());
        tap(player, width / 2f, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.toolbarLayout.getVisibility());

        // Clicking unlockIcon locks the screen: mainLayout becomes INVISIBLE and lockIcon shows;
        // clicking lockIcon restores it and toasts unlocked.
        player.unlockIcon.performClick();
        assertEquals(View.INVISIBLE, player.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, player.lockIcon.getVisibility());
        player.lockIcon.performClick();
        assertEquals(View.VISIBLE, player.mainLayout.getVisibility());
        assertEquals("unlocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextPreviousQueueSheetShuffleOrientationAspectAndMute() {
        // Row 3 is a, the last queue item; next wraps round to c at the start and previous wraps
        // back to a.
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 3).get();
        assertEquals("a.mp4", playing(player));
        player.nextButton.performClick();
        assertEquals("c.mp4", playing(player));
        player.prevButton.performClick();
        assertEquals("a.mp4", playing(player));

        player.playlistButton.performClick();
        Dialog sheet = VideoPlayerActivity.playlistDialog;
        assertTrue(sheet.isShowing());
        RecyclerView rows = sheet.findViewById(R.id.rvPlaylistBs);
        // The sheet lists the whole queue of three; shuffle is refused with a toast until
        // repeatModeState is 2, after which shuffleMode is 1 and the pref reads
        // ShuffleOnRepeatMode.
        assertEquals(3, rows.getAdapter().getItemCount());
        sheet.findViewById(R.id.shuffleOrderBtn).performClick();
        assertEquals("Turn on repeat all mode", ShadowToast.getTextOfLatestToast());
        player.repeatModeState = 2;
        sheet.findViewById(R.id.shuffleOrderBtn).performClick();
        assertEquals(1, VideoPlayerActivity.shuffleMode);
        assertEquals("ShuffleOnRepeatMode", prefs().getString("ExoRepeatMode", ""));
        sheet.dismiss();

        // One click locks landscape, orientationState 2; two scaling clicks leave the static
        // playerView on a resize mode other than 0; mute toggles the device mute.
        player.orientationButton.performClick();
        assertEquals("Landscape Locked", ShadowToast.getTextOfLatestToast());
        assertEquals(2, player.orientationState);

        player.scalingButton.performClick();
        player.scalingButton.performClick();
        assertNotEquals(0, VideoPlayerActivity.playerView.getResizeMode());

        player.muteButton.performClick();
        assertTrue(player.player.isDeviceMuted());
        player.muteButton.performClick();
        assertFalse(player.player.isDeviceMuted());
        assertEquals("Mute off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOptionsMenuSpeedRepeatNightMirrorEqualizerInfoSubtitleFileAndSleepTimer() {
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 1).get();
        player.moreButton.performClick();
        Dialog menu = player.menuDialog;
        assertTrue(menu.isShowing());

        // Progress 3 on the speed bar means 2.0x, applied to the player and saved under
        // PlaybackSpeedValueFloat.
        menu.findViewById(R.id.playBackSpeed).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        ((SeekBar) speed.findViewById(R.id.speedProgress)).setProgress(3);
        assertEquals(2.0f, player.player.getPlaybackParameters().speed, 0f);
        assertEquals(2.0f, prefs().getFloat("PlaybackSpeedValueFloat", 1f), 0f);
        speed.findViewById(R.id.closeDialog).performClick();

        // Repeat-current is the same mode the repeat tests set, RepeatModePlayCurrent, held as
        // repeatModeState 1.
        menu.findViewById(R.id.btnRepeatCurrent).performClick();
        assertEquals("RepeatModePlayCurrent", prefs().getString("ExoRepeatMode", ""));
        assertEquals(1, player.repeatModeState);

        menu.findViewById(R.id.btnNightMode).performClick();
        assertEquals(View.VISIBLE, player.nightModeView.getVisibility());
        // Mirroring flips the video surface horizontally by scaling X to -1.
        menu.findViewById(R.id.btnMirrorVideo).performClick();
        assertEquals(-1f, VideoPlayerActivity.playerView.getVideoSurfaceView().getScaleX(), 0f);

        // The equalizer fragment is attached to eqFrame once the looper runs; back then leaves the
        // player open.
        menu.findViewById(R.id.equalizerButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(player.getSupportFragmentManager().findFragmentById(R.id.eqFrame));
        player.videoBackButton.performClick();
        assertFalse(player.isFinishing());
        // menu still refers to the same menuDialog, so its buttons are clicked without reopening
        // it.
        menu.findViewById(R.id.btnFileInfo).performClick();
        // The title is the file name without its extension, as on the player's title bar (c.mp4).
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Title: c", ((TextView) info.findViewById(R.id.tvFileName)).getText().toString());
        // The path shown is the folder's, not the file's, and the size uses
        // Formatter.formatFileSize on c.mp4's length.
        assertEquals("Path: " + path.folder.getPath(), ((TextView) info.findViewById(R.id.tvFilePath)).getText().toString());
        assertEquals("Size: " + android.text.format.Formatter.formatFileSize(path.app, new java.io.File(path.folder, "c.mp4").length()),
                ((TextView) info.findViewById(R.id.tvFileSize)).getText().toString());
        menu.findViewById(R.id.subtitleButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.openFrom).performClick();
        assertTrue(player.fileChooserDialog.isShowing());
        player.fileChooserDialog.dismiss();
        // The 20-minute sleep timer finishes the player once 21 minutes have run on the main
        // looper.
        menu.findViewById(R.id.timer20Min).performClick();
        ShadowLooper.idleMainLooper(21, TimeUnit.MINUTES);
        assertTrue(player.isFinishing());
    }

    @Test
    public void backgroundAndPopupButtonsHandOverToTheService() {
        // Row 2 is b; background play starts a service with ActionShowNotification, and
        // AppState.cachedItems holds b at refreshCount, its path being the folder path plus a
        // separator and b.mp4.
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 2).get();
        player.backgroundPlayButton.performClick();
        Intent service = shadowOf(path.app).getNextStartedService();
        assertEquals("ActionShowNotification", service.getAction());
        assertEquals("b.mp4", ((app.model.VideoItem) AppState.cachedItems.get(AppState.refreshCount)).getPath()
                .substring(path.folder.getPath().length() + 1));

        // Without overlay permission the popup button only shows pipPermissionDialog; once
        // Settings.canDrawOverlays is true it starts the pop-up service, finishes the player and
        // sets IsPopupPlaying.
        player = path.tapRow(path.folderScreen(), 2).get();
        player.pipButton.performClick();
        assertTrue(player.pipPermissionDialog.isShowing());
        assertNotNull(player.pipPermissionDialog);

        ShadowSettings.setCanDrawOverlays(true);
        player.pipButton.performClick();
        assertEquals("ActionStartPipMode", shadowOf(path.app).getNextStartedService().getAction());
        assertTrue(player.isFinishing());
        assertTrue(prefs().getBoolean("IsPopupPlaying", false));
    }
}
