// Stand-in for WorkManager's charging constraint tracker (DispatchHolder kind 0).
package app.widget;

import android.content.Context;

import executor.WorkExecutor;

public class ChargingTracker {
    public final Context appContext;
    public final WorkExecutor taskExecutor;

    public ChargingTracker(Context appContext, WorkExecutor taskExecutor) {
        this.appContext = appContext;
        this.taskExecutor = taskExecutor;
    }
}
