package app.tasks;

import android.os.Handler;

import app.ads.BaseAdCache;

/**
 * Loads one more ad into a cache now and, with a refresh interval above 0 seconds, again every
 * interval.
 */
public final class PrefetchTask implements Runnable {
    public final BaseAdCache cache;
    public final Handler handler;
    public final long refreshSeconds;
    public final int kind;

    public PrefetchTask(BaseAdCache cache, Handler handler, long refreshSeconds, int kind) {
        this.cache = cache;
        this.handler = handler;
        this.refreshSeconds = refreshSeconds;
        this.kind = kind;
    }

    @Override
    public void run() {
        cache.refreshQueue();
        if (refreshSeconds > 0) {
            handler.postDelayed(this, refreshSeconds * 1000L);
        }
    }
}
