package start;

import android.app.Application;
import android.app.NotificationManager;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric is the host and starts the app from its manifest.
 * The launcher activity is not in the build yet, so this starts the Application alone and prints
 * what it set up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("night mode: " + AppCompatDelegate.getDefaultNightMode());
        System.out.println("koin started: " + (GlobalContext.INSTANCE.getOrNull() != null));
        System.out.println("notification channels: " + notifications.getNotificationChannels().size());
        System.out.println("launcher activity: not in the build yet");
    }
}
