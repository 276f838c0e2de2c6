// Stand-in for WorkManager's TaskExecutor (DispatchHolder kind 0).
package executor;

import java.util.concurrent.Executor;

public interface WorkExecutor {
    Executor getBackgroundExecutor();
}
