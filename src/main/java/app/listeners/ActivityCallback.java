/*
 * A no-argument callback whose behaviour is chosen by type. Type 0 runs
 * ExtFunctionsKt.onGrantedCallback if one is set, and type 1 does nothing. Types 3 and 4 clear the
 * static VideoPlayerActivity.fromVideoFiles flag, and every other value sets it. invoke always
 * returns null.
 */
package app.listeners;

import app.gesture.ExtFunctionsKt;
import kotlin.jvm.functions.Function0;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class ActivityCallback implements Function0 {
    public final int type;

    @Override
    public final Object invoke() {
        int requestCode;
        switch (this.type) {
            case 0:
                requestCode = MainActivity.requestCode;
                // The callback is read into a local and null-checked, so an unset static is
                // skipped rather than throwing.
                Function0 callback = ExtFunctionsKt.onGrantedCallback;
                if (callback != null) {
                    callback.invoke();
                }

                return null;
            case 1:
                requestCode = SplashScreenActivity.requestCode;

                return null;
                
            case 3:
                requestCode = VideoFilesActivity.DEFAULT_VALUE;
                VideoPlayerActivity.fromVideoFiles = false;
                return null;

            case 4:
                requestCode = VideoFilesActivity.DEFAULT_VALUE;
                VideoPlayerActivity.fromVideoFiles = false;
                return null;

            // There is no case 2, so type 2 reaches this branch, along with any value above 4 or
            // below 0, and sets the flag to true.
            default:
                requestCode = VideoFilesActivity.DEFAULT_VALUE;
                VideoPlayerActivity.fromVideoFiles = true;
                return null;
        }
    }

    public ActivityCallback(int type) {
        this.type = type;
    }
}
