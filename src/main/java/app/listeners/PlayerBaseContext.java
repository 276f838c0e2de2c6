/*
 * GestureTouchListener subclass that also holds the VideoPlayerActivity it was built for and
 * passes the given Context up to its parent.
 */
package app.listeners;

import android.content.Context;

import app.gesture.GestureTouchListener;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

public final class PlayerBaseContext extends GestureTouchListener {
    public final VideoPlayerActivity activity;

    public PlayerBaseContext(VideoPlayerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
