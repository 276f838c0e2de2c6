package start_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.zenlavex.mediaplayer.mp4player.activities.BlankActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;

import app.ads2.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * BlankActivity: no screen of the app opens it; the manifest declares it, so it is reached by an
 * explicit intent (a restart). It applies the stored theme and starts the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class BlankActivityTest {
    private ActivityController<BlankActivity> blank;

    @After
    public void stopKoin() {
        // The new night mode made AppCompat ask its active activities to recreate: Robolectric queues
        // that on the main looper, where a phone drops the relaunch of an activity finished in onCreate
        // (never started).
        // Left to run, it recreates (or, once destroyed, throws "Cannot recreate activity") and the
        // tests after it fail. So the looper is not run again: the activity is destroyed, which takes
        // its delegate off AppCompat's static list, the queue goes with the test, and the JVM's night
        // mode is set back.
        if (blank != null) blank.destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void appliesTheStoredThemeAndStartsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // ApplicationClass applied the unset choice (light) at the app's start; then Settings stored "Dark".
        PrefsManager.getInstance(app).putInt("DarkModeSwitchButton", 1);
        blank = Robolectric.buildActivity(BlankActivity.class,
                new Intent().setClassName(app.getPackageName(), BlankActivity.class.getName()));
        // As on a phone, an activity finished in onCreate is not started nor resumed.
        blank.create();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(blank.get().isFinishing());
    }
}
