/*
 * Checks the application's startup. Robolectric must create ApplicationClass from the manifest
 * with Koin started and a "PlayerNotificationChannel" of high importance. onCreate must also map
 * the stored "DarkModeSwitchButton" int to the AppCompat night mode. restartWith sets or removes
 * that preference and reruns onCreate on the same application object.
 */
package com.zenlavex.mediaplayer.mp4player.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * A null storedChoice removes the key, which tests the first-launch case of no stored choice.
     */
    private ApplicationClass restartWith(Integer storedChoice) {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        if (storedChoice == null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().remove("DarkModeSwitchButton").commit();
        } else {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("DarkModeSwitchButton", storedChoice).commit();
        }
        // Seeds MODE_NIGHT_AUTO_BATTERY, a mode that none of the choices 0, 1 or 2 maps to, so
        // each assertion shows whether onCreate set a mode or left it alone.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        // Koin is stopped first because onCreate starts it again, and starting Koin while a
        // context is already running throws.
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();
        return app;
    }

    @Test
    public void startsFromTheManifestWithKoinAndThePlayerChannel() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ApplicationClass);
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("PlayerNotificationChannel"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("PlayerNotificationChannel").getImportance());
    }

    @Test
    public void storedThemeChoiceSetsTheNightMode() {
        // A missing key behaves like choice 0 and gives MODE_NIGHT_NO.
        restartWith(null);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        restartWith(0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        restartWith(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        restartWith(2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // A choice of 7 leaves the seeded AUTO_BATTERY mode unchanged, so values outside 0 to 2
        // set nothing.
        restartWith(7);
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode());
    }
}
