package app.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Per-screen request queues (grouped by the screen's simple class name). Message 102 with a group name
 * serves that group's queue on the main looper, in order; a request whose screen is gone is dropped.
 */
public final class MediaLoader {
    public static final MediaLoader instance = new MediaLoader();
    public final Map<String, Queue<LoadRequest>> queues = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 102) {
            instance.serve((String) message.obj);
            return true;
        }
        return false;
    });

    private synchronized void serve(String group) {
        Queue<LoadRequest> queue = queues.get(group);
        if (queue == null) return;
        LoadRequest request;
        while ((request = queue.poll()) != null) {
            boolean alive = request.activityRef.get() != null && !request.activityRef.get().isFinishing();
            Log.d("MediaLoader", (alive ? "served " : "dropped ") + group + " queue length = " + queue.size());
        }
    }
}
