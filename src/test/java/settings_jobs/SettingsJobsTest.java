/*
 * Tests the Settings screen as reached from the main screen's More menu, checking both its views
 * and the SharedPreferences it writes. openSettings clicks the menu item and the settings row,
 * takes the intent the main activity started and builds a fresh SettingsActivity from it, so every
 * settings instance comes from the real navigation. Switch values are checked in preferences after
 * a back press and again in a second settings instance. The theme test changes the process-wide
 * default night mode, which is why the cleanup resets it.
 */
package settings_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.ads2.PrefsManager;
import screens_jobs.Phone;

/** Main screen → More → Settings, what each setting changes, the overlay permission for auto popup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @After
    public void stopKoin() {
        // The default night mode is static in AppCompatDelegate and would outlive this test, so
        // later tests would start in whatever mode was last chosen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Public so the rating-sheet test reaches Settings the same way. It asserts that the started
     * intent targets SettingsActivity, then runs that activity through setup (create, start,
     * resume) before returning its controller.
     */
    public static ActivityController<SettingsActivity> openSettings(MainActivity main) {
        // The More item opens a dialog, and the settings row inside it is what starts the settings
        // activity.
        shadowOf(main).clickMenuItem(R.id.foldersMore);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_settings).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        Phone.run(2);
        return screen;
    }

    /**
     * The same SharedPreferences object the app's PrefsManager writes, so the test reads exactly
     * what the settings screen stored.
     */
    private static SharedPreferences prefs(SettingsActivity s) {
        return PrefsManager.getInstance(s).preferences;
    }

    @Test
    public void themeSwitchesAndLinksActAndAreKeptAcrossRestarts() throws Exception {
        Phone.mediaStore("clip.mp4");
        MainActivity main = Phone.main();
        ActivityController<SettingsActivity> screen = openSettings(main);
        SettingsActivity s = screen.get();
        // Nothing stored: light theme, every switch off, and opening fires no listener.
        assertEquals("Light", ((TextView) s.findViewById(R.id.tvCurrentThemeSelected)).getText().toString());
        assertFalse(((SwitchCompat) s.findViewById(R.id.switchResumeVideo)).isChecked());
        assertFalse(prefs(s).contains("ResumeVideoSwitchButton"));

        // Activities of earlier tests, never destroyed, would be recreated by the night mode too.
        java.lang.reflect.Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        live.setAccessible(true);
        ((java.util.Collection<?>) live.get(null)).removeIf(d -> ((java.lang.ref.WeakReference<?>) d).get() != s.getDelegate());
        s.findViewById(R.id.containerDarkModeRl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.switchDark).performClick();
        // Dark stores 1 under DarkModeSwitchButton; the default of -5 makes a missing key fail
        // instead of passing by chance.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, prefs(s).getInt("DarkModeSwitchButton", -5));
        assertEquals("Dark", ((TextView) s.findViewById(R.id.tvCurrentThemeSelected)).getText().toString());
        Phone.run(5);
        s.findViewById(R.id.containerDarkModeRl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.systemDefault).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // System default stores 2, so the three theme choices are kept as distinct ints.
        assertEquals(2, prefs(s).getInt("DarkModeSwitchButton", -5));

        // Both switches start off, so a single click turns each one on; their stored values are
        // checked only after the back press.
        s.findViewById(R.id.switchResumeVideo).performClick();
        s.findViewById(R.id.switchAutoPlay).performClick();
        s.onBackPressed();
        // The keys the player reads (VideoPlayerActivity: == 1 means on).
        assertEquals(1, prefs(s).getInt("ResumeVideoSwitchButton", 0));
        assertEquals(1, prefs(s).getInt("AutoplayNextSwitchButton", 0));
        // The popup switch was never touched, yet its key reads -1 against a default of 0, so off
        // is written as -1 rather than left missing.
        assertEquals(-1, prefs(s).getInt("AutoPopupPlaySwitchButton", 0));

        // A second settings instance opened from the same main screen must load the stored ints
        // back into its switches and its theme label.
        SettingsActivity again = openSettings(main).get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchResumeVideo)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchAutoPlay)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchPopupPlayVideo)).isChecked());
        assertEquals("System default", ((TextView) again.findViewById(R.id.tvCurrentThemeSelected)).getText().toString());

        again.findViewById(R.id.containerPrivacyPolicy).performClick();
        Intent page = shadowOf(again).getNextStartedActivity();
        assertEquals("https://appmaker.example/video-player-media-player/", page.getDataString());
        Phone.run(5);
        again.findViewById(R.id.containerGetPro).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoPopupPlayWithoutTheOverlayPermissionAsksForItAndIsKeptOnceGiven() throws Exception {
        Phone.mediaStore("clip.mp4");
        SettingsActivity s = openSettings(Phone.main()).get();
        // With the overlay permission reported missing, turning the popup switch on first shows
        // the app's own permission dialog.
        ShadowSettings.setCanDrawOverlays(false);
        s.findViewById(R.id.switchPopupPlayVideo).performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(R.id.btnAllow).performClick();
        assertFalse(permission.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + s.getPackageName(), asked.intent.getDataString());

        // The user allows it on the system's screen and comes back; that screen answers RESULT_CANCELED.
        ShadowSettings.setCanDrawOverlays(true);
        // The answer is RESULT_CANCELED, yet the switch ends up checked, so the screen checks the
        // overlay permission again on return rather than relying on the result code.
        shadowOf(s).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(((SwitchCompat) s.findViewById(R.id.switchPopupPlayVideo)).isChecked());
        s.onBackPressed();
        // Back stores the switch as 1, the value the player reads as on.
        assertEquals(1, prefs(s).getInt("AutoPopupPlaySwitchButton", 0));
    }

    /** The Folders tab of the main screen, after the change has reached it. */
    private static int folderRows(MainActivity main) {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        Phone.run(8);
        RecyclerView list = main.findViewById(R.id.allFoldersRv);
        // MeasureSpec.EXACTLY is the mode bit, so 1080 | EXACTLY equals makeMeasureSpec(1080,
        // EXACTLY). Measuring and laying out gives the list a real size so it binds rows; an
        // unlaid list has no children.
        list.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 1080, 1920);
        int folders = 0; // a cached native ad row, if an earlier test left one, is no folder
        // Only attached children are counted, and only those holding a folder name view, so with a
        // single folder the result is 0 or 1.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.folderName) != null) folders++;
        return folders;
    }

    @Test
    public void manageScanListHidesAFolderFromTheListsAndShowsItAgain() throws Exception {
        Phone.mediaStore("clip.mp4");
        MainActivity main = Phone.main();
        SettingsActivity s = openSettings(main).get();
        s.findViewById(R.id.containerManageScanList).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView folders = dialog.findViewById(R.id.hiddenVideoRv);
        Phone.run(2);
        // One MediaStore video yields one folder in the scan list.
        assertEquals(1, folders.getAdapter().getItemCount());
        // Hiding the folder must take it off the Folders tab; the same row then offers a show
        // button, which brings it back.
        folders.getChildAt(0).findViewById(R.id.hideBtn).performClick();
        assertEquals(0, folderRows(main));
        folders.getChildAt(0).findViewById(R.id.showBtn).performClick();
        assertEquals(1, folderRows(main));
    }
}
