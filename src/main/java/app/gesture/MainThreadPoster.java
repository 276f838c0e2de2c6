/*
 * Runs the runnable on the calling thread, then queues a delayed marker message on a main-looper
 * Handler; while it is pending, further calls return at once.
 */
package app.gesture;

import android.os.Handler;
import android.os.Looper;

 public final class MainThreadPoster {
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Runs the runnable at most once per second.
    public void runOnce(Runnable runnable) {
        if (handler.hasMessages(8675309)) {
            return;
        }
        runnable.run();
        handler.sendMessageDelayed(handler.obtainMessage(8675309), 1000);
    }
}
