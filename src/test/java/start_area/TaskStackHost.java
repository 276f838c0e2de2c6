package start_area;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The host's record of a task stack started at once. From SDK 28 TaskStackBuilder.startActivities()
 * goes Context.startActivitiesAsUser → Instrumentation.execStartActivitiesAsUser (hidden), which
 * Robolectric 4.18.1 does not shadow: only execStartActivities (Activity.startActivities) is
 * recorded, so a stack the app starts reached no getNextStartedActivity(). This records each intent
 * of the stack as Robolectric records a single start, parent first and the top activity last.
 */
@Implements(Instrumentation.class)
public class TaskStackHost extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
