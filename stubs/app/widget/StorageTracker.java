// Stand-in for WorkManager's storage-not-low constraint tracker (DispatchHolder kind 0).
package app.widget;

import android.content.Context;

import executor.WorkExecutor;

public class StorageTracker {
    public final Context appContext;
    public final WorkExecutor taskExecutor;

    public StorageTracker(Context appContext, WorkExecutor taskExecutor) {
        this.appContext = appContext;
        this.taskExecutor = taskExecutor;
    }
}
