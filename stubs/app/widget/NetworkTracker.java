// Stand-in for WorkManager's network constraint tracker (DispatchHolder kind 0).
package app.widget;

import android.content.Context;

import executor.WorkExecutor;

public class NetworkTracker {
    public final Context appContext;
    public final WorkExecutor taskExecutor;

    public NetworkTracker(Context appContext, WorkExecutor taskExecutor) {
        this.appContext = appContext;
        this.taskExecutor = taskExecutor;
    }
}
