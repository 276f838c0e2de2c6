package loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * Runs a background job on a small thread pool and then its completion on the main thread.
 * Cancelling drops every job that has not delivered its completion yet.
 */
public final class SplashHost {
    private final ExecutorService pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Future<?>> pending = new ArrayList<>();
    private int generation;

    public SplashHost(int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle workers end after 30 s, so a host that is dropped leaves no threads behind.
        executor.allowCoreThreadTimeOut(true);
        pool = executor;
    }

    /** Runs background on the pool, then done on the main thread, unless cancelled meanwhile. */
    public final synchronized void execute(Function0 background, Function0 done) {
        final int token = generation;
        pending.add(pool.submit(() -> {
            background.invoke();
            mainHandler.post(() -> {
                if (isCurrent(token) && done != null) {
                    done.invoke();
                }
            });
        }));
    }

    public final void start(Function0 background, Function0 done) {
        execute(background, done);
    }

    public final void run(Function0 background, Function0 done) {
        execute(background, done);
    }

    private synchronized boolean isCurrent(int token) {
        return token == generation;
    }

    /** Drops pending jobs: queued ones never run and running ones deliver no completion. */
    public final synchronized void cancel() {
        generation++;
        for (Future<?> future : pending) {
            future.cancel(false);
        }
        pending.clear();
    }

    public final void cancelAll() {
        cancel();
    }

    public final void reset() {
        cancel();
    }

    public final void clear() {
        cancel();
    }

    public final void prepare() {
        cancel();
    }
}
