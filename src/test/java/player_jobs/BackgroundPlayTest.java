/*
 * Drives the background service through the app's own screens on a phone-sized Robolectric device.
 * Each test builds three videos through AppPath and reaches playback from a folder row, its menu
 * or the player. It then hands the service the intents the app started, through deliver, as the
 * system would. Tests read what plays, and where, from the shared player in AppState.sessionInfo,
 * and the popup from BackgroundService.floatingView. AppPath.reset runs before and after each test
 * because those statics outlive one test's application.
 */
package player_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import app.gesture.AppState;
import screens_jobs.Phone;
import settings_jobs.SettingsJobsTest;

/** BackgroundService: background play with its notification, the popup player (dragged by touch), screen off/on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class BackgroundPlayTest {
    /**
     * Built again before each test; it holds the application and the folder of the three files.
     */
    private AppPath path;
    /**
     * Null until the first deliver creates the service; later deliveries reach that same instance,
     * and a test that wants a new service sets this back to null.
     */
    private ServiceController<BackgroundService> service;

    @Before
    public void videos() throws Exception {
        // Resets first, so that a player or popup kept in the statics by an earlier test is not
        // seen here.
        AppPath.reset();
        // Row titles drop the extension, so the rows read "a", "b", "c"; on the folder screen
        // index 2 is "b", and the queue order is b, a, c.
        path = new AppPath("a.mp4", "b.mp4", "c.mp4");
    }

    @After
    public void stopKoin() {
        AppPath.reset();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Hands the intent the app started to the service, as the system would. */
    private BackgroundService deliver() {
        // The oldest service start the app recorded; the assertion fails when the app started no
        // service.
        Intent intent = shadowOf(path.app).getNextStartedService();
        assertNotNull(intent);
        // create runs onCreate on the first delivery only; withIntent gives the existing
        // controller the new intent, so the same service keeps its state across deliveries.
        service = service == null ? Robolectric.buildService(BackgroundService.class, intent).create()
                : service.withIntent(intent);
        // Runs onStartCommand with the current intent, with flags 0 and startId 1.
        service.startCommand(0, 1);
        // Half a second of looper time lets work the service posted, such as the notification,
        // run.
        AppPath.letTimeRun(2);
        return service.get();
    }

    private Notification notification() {
        // Polls for up to 200 rounds until the service has put up a foreground notification.
        AppPath.await(() -> shadowOf(service.get()).getLastForegroundNotification() != null);
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** The notification's big layout as the system draws it. */
    private View bigView() {
        // Inflates the RemoteViews into a real view tree, so that clicks on its buttons send their
        // pending intents.
        return notification().bigContentView.apply(path.app, new FrameLayout(path.app));
    }

    private static String playing() {
        // The file name is the URI's last segment; a path ending in ".../Movies/b.mp4" gives
        // "b.mp4".
        String uri = AppState.sessionInfo.getCurrentMediaItem().localConfiguration.uri.toString();
        return uri.substring(uri.lastIndexOf('/') + 1);
    }

    /** Folder screen, row menu of the row showing {@code name}, "play in background". */
    private void playInBackground(String name) {
        VideoFilesActivity folder = path.folderScreen();
        RecyclerView rows = folder.findViewById(R.id.videosRecyclerView);
        AppPath.await(() -> AppPath.row(rows, name) != null);
        // The row's more button opens the bottom sheet, whose bsPlay entry asks for background
        // play.
        AppPath.row(rows, name).findViewById(R.id.videoMenuMore).performClick();
        folder.bottomSheetDialog.findViewById(R.id.bsPlay).performClick();
        // The entry only records a service start; deliver runs it.
        deliver();
    }

    @Test
    public void playInBackgroundFromARowMenuRunsInTheForegroundWithTheNotification() {
        playInBackground("b");
        Notification notification = notification();
        assertEquals("PlayerNotificationChannel", notification.getChannelId());
        assertNotNull(notification.contentView);
        assertEquals("b", ((TextView) bigView().findViewById(R.id.videotitle)).getText().toString());
        assertEquals("b.mp4", playing());
        assertTrue(AppState.sessionInfo.isPlaying());
    }

    @Test
    public void withResumeOnPlayInBackgroundStartsWhereThePlayerLeftTheVideo() {
        // Turns the resume setting on, so the player keeps where it left a video.
        app.ads2.PrefsManager.getInstance(path.app).putInt("ResumeVideoSwitchButton", 1);
        // Index 2 on the folder screen is "b".
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 2).get();
        player.player.seekTo(30_000);
        // One second of clock after the seek, before the player is left.
        AppPath.letTimeRun(4);
        player.videoBackButton.performClick();
        playInBackground("b");
        assertEquals("b.mp4", playing());
        // At least rather than equal, because the position keeps following the clock after the
        // resume.
        assertTrue(AppState.sessionInfo.getCurrentPosition() >= 30_000);
    }

    @Test
    public void notificationButtonsReachTheServiceThroughTheReceiver() {
        playInBackground("b");
        // The click goes through the receiver, which starts the service with the button's action;
        // the looper run lets that happen before deliver hands the intent over.
        bigView().findViewById(R.id.action_next).performClick();
        AppPath.letTimeRun(1);
        deliver();
        // Next from "b" lands on "a", following the queue order b, a, c.
        assertEquals("a.mp4", playing());
        assertEquals("a", ((TextView) bigView().findViewById(R.id.videotitle)).getText().toString());

        bigView().findViewById(R.id.action_play_pause).performClick();
        AppPath.letTimeRun(1);
        deliver();
        // Play/pause clears playWhenReady, which was set when playback started.
        assertFalse(AppState.sessionInfo.getPlayWhenReady());

        bigView().findViewById(R.id.action_prev).performClick();
        AppPath.letTimeRun(1);
        deliver();
        assertEquals("b.mp4", playing());

        // Quit makes the service stop itself, and AppState.sessionInfo is cleared.
        AppState.sessionInfo.seekTo(12_000);
        bigView().findViewById(R.id.action_quit).performClick();
        AppPath.letTimeRun(1);
        BackgroundService stopped = deliver();
        assertTrue(shadowOf(stopped).isStoppedBySelf());
        assertNull(AppState.sessionInfo);
    }

    @Test
    public void aTapOnTheNotificationReopensThePlayerOnTheSameVideoAndPosition() {
        playInBackground("b");
        AppState.sessionInfo.seekTo(25_000);
        // The saved intent is what a tap on the notification would start; it carries the
        // IntentFromNotification extra.
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertTrue(open.getBooleanExtra("IntentFromNotification", false));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        assertEquals("b", player.videoTitle.getText().toString());
        assertEquals("b.mp4", playing());
        // The player shows the service's video and resumes it at or past its position.
        assertTrue(player.player.getCurrentPosition() >= 25_000);
        // Opening the player this way asks the service to stop, with the StopService action.
        assertEquals("StopService", shadowOf(path.app).getNextStartedService().getAction());
    }

    @Test
    public void aTapOnTheNotificationOverTheOpenPlayerKeepsAQueueForThePopup() {
        // Overlays allowed, so the popup button can start the popup.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VideoPlayerActivity> controller = path.tapRow(path.folderScreen(), 2);
        // Sends "b" to background play and runs that start in the service.
        controller.get().backgroundPlayButton.performClick();
        deliver();
        controller.pause().stop();
        // The stopped player comes back and gets the notification's intent as a new intent, as a
        // tap over the still open player would.
        controller.restart().newIntent(shadowOf(notification().contentIntent).getSavedIntent()).resume();
        controller.get().pipButton.performClick();
        // The popup start keeps the whole three-video queue in AppState.cachedItems.
        assertEquals("ActionStartPipMode", shadowOf(path.app).getNextStartedService().getAction());
        assertEquals(3, AppState.cachedItems.size());
    }

    /** With the overlay permission: folder screen, row "b" in the player, its popup button. */
    private View popup() {
        ShadowSettings.setCanDrawOverlays(true);
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 2).get();
        player.pipButton.performClick();
        // The service publishes the popup's view in floatingView, which is how the tests reach its
        // buttons.
        deliver();
        return BackgroundService.floatingView;
    }

    @Test
    public void thePopupPlaysOverOtherAppsAndItsButtonsWork() {
        View popup = popup();
        assertNotNull(popup);
        assertEquals("b", ((TextView) popup.findViewById(R.id.titleVideo)).getText().toString());
        assertEquals("b.mp4", playing());

        // Next, next, prev walk the queue b, a, c: b to a, to c, back to a.
        popup.findViewById(R.id.miniPlayerNext).performClick();
        assertEquals("a.mp4", playing());
        popup.findViewById(R.id.miniPlayerNext).performClick();
        assertEquals("c.mp4", playing());
        popup.findViewById(R.id.miniPlayerPrev).performClick();
        assertEquals("a.mp4", playing());
        assertEquals("a", ((TextView) popup.findViewById(R.id.titleVideo)).getText().toString());

        // Full screen reopens the player with the IntentFromPip extra and takes the popup view
        // away.
        popup.findViewById(R.id.fullScreenButton).performClick();
        AppPath.letTimeRun(2);
        Intent back = shadowOf(path.app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("IntentFromPip", false));
        assertNull(BackgroundService.floatingView);
    }

    /** Settings' "Auto popup play" on (overlays allowed), row "b" in the player, Home: the popup goes on with "b". */
    @Test
    public void withAutoPopupPlayOnHomeFromThePlayerMovesTheVideoToThePopup() {
        // Auto popup play switched on in settings, then row "b" opened in the player.
        ActivityController<VideoPlayerActivity> player = playerWithAutoPopupPlayOn();
        AppState.sessionInfo.seekTo(20_000);
        // userLeaving before pause is the Home path: the player finishes and starts the popup
        // service, which deliver then runs.
        player.userLeaving().pause().stop();
        assertTrue(player.get().isFinishing());
        deliver();
        assertEquals("b", ((TextView) BackgroundService.floatingView.findViewById(R.id.titleVideo)).getText().toString());
        assertEquals("b.mp4", playing());
        assertTrue(AppState.sessionInfo.getCurrentPosition() >= 20_000);
        // Playback goes on in the popup rather than pausing.
        assertTrue(AppState.sessionInfo.getPlayWhenReady());
    }

    /** The same setting on, options → Share: the chooser opens over the player, which stays as it is. */
    @Test
    public void withAutoPopupPlayOnShareFromThePlayerKeepsThePlayer() {
        ActivityController<VideoPlayerActivity> player = playerWithAutoPopupPlayOn();
        // More opens the options dialog, where the share row must be visible.
        player.get().moreButton.performClick();
        assertEquals(View.VISIBLE, player.get().menuDialog.findViewById(R.id.btnShareVideo).getVisibility());
        player.get().menuDialog.findViewById(R.id.btnShareVideo).performClick();
        Intent chooser = shadowOf(player.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The system's part: the screen that starts another gets the leave hint unless the intent asks for none.
        if ((chooser.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) == 0) player.userLeaving();
        player.pause().stop();
        // Unlike Home, share leaves the player unfinished, shows no popup and starts no service.
        assertFalse(player.get().isFinishing());
        assertNull(BackgroundService.floatingView);
        assertNull(shadowOf(path.app).getNextStartedService());
    }

    private ActivityController<VideoPlayerActivity> playerWithAutoPopupPlayOn() {
        ShadowSettings.setCanDrawOverlays(true);
        // Settings opened from a phone main screen; one click flips the popup switch, and back
        // leaves settings before the player opens.
        SettingsActivity settings = SettingsJobsTest.openSettings(Phone.main()).get();
        settings.findViewById(R.id.switchPopupPlayVideo).performClick();
        settings.onBackPressed();
        return path.tapRow(path.folderScreen(), 2);
    }

    @Test
    public void aDragOnThePopupMovesItsWindow() {
        View popup = popup();
        View video = popup.findViewById(R.id.playerView);
        long t = SystemClock.uptimeMillis();
        // Down at (500, 500), moves to (530, 450) and (560, 420), and up there: a drag of +60 in x
        // and -80 in y.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 530, 450, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 560, 420, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 560, 420, 0));
        AppPath.letTimeRun(1);
        // The window's own attributes, as WindowManager.updateViewLayout gave them: 200 + 60, 200 - 80.
        WindowManager.LayoutParams window = ReflectionHelpers.getField(popup.getViewRootImpl(), "mWindowAttributes");
        assertEquals(260, window.x);
        assertEquals(120, window.y);
    }

    @Test
    public void closingThePopupSavesThePositionAndStops() {
        ShadowSettings.setCanDrawOverlays(true);
        // Resume on, so closing the popup keeps its position for the player.
        app.ads2.PrefsManager.getInstance(path.app).putInt("ResumeVideoSwitchButton", 1);
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 2).get();
        player.pipButton.performClick();
        BackgroundService popupService = deliver();
        AppState.sessionInfo.seekTo(33_000);
        // Dismiss stops the service itself and removes the popup view.
        BackgroundService.floatingView.findViewById(R.id.ivDismiss).performClick();
        assertTrue(shadowOf(popupService).isStoppedBySelf());
        assertNull(BackgroundService.floatingView);

        // A new player on "b" starts at the kept position or later.
        player = path.tapRow(path.folderScreen(), 2).get();
        assertTrue(player.player.getCurrentPosition() >= 33_000);
    }

    @Test
    public void screenOffPausesThePopupAndOnResumesItAndAnEndWhileLockedStops() {
        ShadowSettings.setCanDrawOverlays(true);
        VideoPlayerActivity player = path.tapRow(path.folderScreen(), 2).get();
        player.pipButton.performClick();
        deliver();
        // Screen off pauses the popup's playback; the screen on broadcast that follows resumes it.
        path.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppPath.letTimeRun(1);
        assertFalse(AppState.sessionInfo.getPlayWhenReady());
        path.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppPath.letTimeRun(1);
        assertTrue(AppState.sessionInfo.getPlayWhenReady());

        // Drops the controller and the statics, so the next playInBackground builds a new service.
        service = null;
        AppPath.reset();
        playInBackground("c");
        // The stream is 60 s long; from 59 s, eight rounds give two seconds of clock, so the video
        // ends and the service stops itself.
        AppState.sessionInfo.seekTo(59_000);
        AppPath.letTimeRun(8);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
