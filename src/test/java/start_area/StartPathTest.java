/*
 * Drives the app's start screens under Robolectric: the launcher intent into the splash, which
 * after its wait opens the storage permission screen, whose grant or denial leads to the main
 * screen or the app's settings, and then the main screen's back handling. Each test builds its
 * activity afresh from the runtime Application. Grants and rationale flags are set on the shadow
 * application and package manager before the callback they steer is called. Koin is stopped after
 * each test so the next Application can start its own.
 */
package start_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start path as the app joins it: splash, storage permission, the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Every permission request and grant in these tests uses this one string, and the screen is
     * expected to ask for it as the first requested permission.
     */
    private static final String VIDEO = "android.permission.READ_MEDIA_VIDEO";

    @After
    public void stopKoin() {
        // Robolectric makes a new Application for each test in the same process.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Builds the intent a home-screen launch sends, ACTION_MAIN with CATEGORY_LAUNCHER, bound to
     * the runtime Application, which is a new one for each test.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
    }

    @Test
    public void firstStartRunsTheSplashOutToThePermissionScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher()).setup().get();
        // Advances the main looper's clock by 15 seconds so that a delayed hand-off the splash
        // posts within that time has run before the checks.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity pops the oldest recorded start, so this is the first screen the
        // splash opened.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StoragePermissionActivity.class.getName(), next.getComponent().getClassName());
        // "Favourite Videos" is created once, on the first start
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(splash)
                .getBoolean("FavouritePlaylistCreated", false));
    }

    @Test
    public void allowThenGrantOpensTheMainScreen() {
        StoragePermissionActivity screen = Robolectric.buildActivity(StoragePermissionActivity.class).setup().get();
        // The allow button must lead to a permission request, which Robolectric records instead of
        // showing a system prompt.
        screen.findViewById(R.id.btnAllowPermission).performClick();
        assertEquals(VIDEO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set on the application before the result callback is called by hand, so a
        // handler that rechecks the permission sees it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VIDEO);
        screen.onRequestPermissionsResult(1, new String[]{VIDEO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedIsAskedAgainThenDeniedForGoodLeadsToSettings() {
        Application app = RuntimeEnvironment.getApplication();
        StoragePermissionActivity screen = Robolectric.buildActivity(StoragePermissionActivity.class).setup().get();
        // With the rationale flag true, a denial counts as a first refusal, and the screen is
        // expected to ask again rather than show the settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(VIDEO, true);
        screen.onRequestPermissionsResult(1, new String[]{VIDEO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(VIDEO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // With the rationale flag now false, a second denial reads as a permanent refusal, which
        // must bring up settingsDialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(VIDEO, false);
        screen.onRequestPermissionsResult(1, new String[]{VIDEO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.settingsDialog.isShowing());
        screen.settingsDialog.findViewById(R.id.btnOpenSettings).performClick();
        // getNextStartedActivityForResult shows that the settings screen is opened for a result,
        // not with a plain start.
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    }

    @Test
    public void launchOnTopOfTheAppsTaskFinishesBackToIt() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class, launcher());
        // Marking the splash as not the task root models a launcher tap while the app's task is
        // already open, where the splash must finish at once.
        shadowOf(controller.get()).setIsTaskRoot(false);
        // As on a phone, an activity finished in onCreate is not started nor resumed.
        controller.create();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void mainScreenHasThreeTabsAndBackGoesToTheFirstThenTheRatingSheet() {
        // Granted before setup so the main screen is built with the read permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Three pages, and the title at index 1 pins the middle tab to Folders.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Folders", pager.getAdapter().getPageTitle(1).toString());
        pager.setCurrentItem(2);
        // The first back from page 2 returns to page 0 without leaving; only a back from page 0
        // opens the rating dialog with its ratingBar visible.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, main.ratingBar.getVisibility());
    }
}
