package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * The splash countdown. It ticks on the main looper every 100 ms and counts only while not paused (the
 * splash pauses it while in the background), then runs onFinish once.
 */
public final class SplashTimer {
    private static final long TICK_MS = 100L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable runnable;
    public final Runnable onFinish;
    public boolean paused = false;
    public Runnable pendingTask;
    private long remainingMillis;

    public SplashTimer(Runnable onFinish) {
        this.onFinish = onFinish;
        this.runnable = this::tick;
    }

    public void start(long durationMillis) {
        remainingMillis = durationMillis;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, TICK_MS);
    }

    public void cancel() {
        if (pendingTask != null) handler.removeCallbacks(pendingTask);
        handler.removeCallbacks(runnable);
    }

    private void tick() {
        if (!paused) remainingMillis -= TICK_MS;
        if (remainingMillis <= 0) {
            onFinish.run();
        } else {
            handler.postDelayed(runnable, TICK_MS);
        }
    }
}
