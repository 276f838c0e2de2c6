/*
 * Checks that the notification receiver turns each notification button into a service start. Each
 * of the four known button actions starts the background service with its own action, and any
 * other action starts nothing. Koin's global context is stopped after each test.
 */
package player.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenlavex.mediaplayer.mp4player.helper.NotificationReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void eachNotificationButtonReachesTheServiceAsItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair is the action a button sends and the action the service must get; for example
        // "Next" must arrive as "ActionNext".
        String[][] pairs = {{"Prev", "ActionPrev"}, {"Next", "ActionNext"}, {"PlayPause", "ActionPlayPause"}, {"Exit", "ActionExit"}};
        for (String[] pair : pairs) {
            new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class).setAction(pair[0]));
            // getNextStartedService takes the oldest recorded start off the list, so each pass
            // reads only the start its own onReceive caused.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("com.zenlavex.mediaplayer.mp4player.services.BackgroundService", started.getComponent().getClassName());
            assertEquals(pair[1], started.getAction());
        }
        // Anything else is not a notification button: nothing is started.
        new NotificationReceiver().onReceive(app, new Intent("Other"));
        // Null here also shows the loop used up each of the four starts before it, leaving the
        // list empty.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
