package app.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once on the main thread after a delay (the popup's fullscreen hand-over waits for
 * the service's HandlerDelay). The owner removes it with handler.removeCallbacks(runnable).
 */
public final class ProgressUpdater {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable runnable;

    public ProgressUpdater(Runnable runnable, long delayMs) {
        this.runnable = runnable;
        handler.postDelayed(runnable, delayMs);
    }
}
