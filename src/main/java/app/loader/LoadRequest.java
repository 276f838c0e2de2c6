package app.loader;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** One queued request of MediaLoader: the screen that asked (held weakly) and its callback object. */
public final class LoadRequest {
    public final WeakReference<Activity> activityRef;
    public final Object callback;

    public LoadRequest(WeakReference<? extends Activity> activityRef, Object callback) {
        this.activityRef = new WeakReference<>(activityRef.get());
        this.callback = callback;
    }
}
