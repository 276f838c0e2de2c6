// Stand-in for WorkManager's battery-not-low constraint tracker (DispatchHolder kind 0).
package app.widget;

import android.content.Context;

import executor.WorkExecutor;

public class BatteryLevelTracker {
    public final Context appContext;
    public final WorkExecutor taskExecutor;

    public BatteryLevelTracker(Context appContext, WorkExecutor taskExecutor) {
        this.appContext = appContext;
        this.taskExecutor = taskExecutor;
    }
}
