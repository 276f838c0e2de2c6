/*
 * Minimal stand-in for a ExoPlayer (SphericalGLSurfaceView) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package views;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSurfaceView {
    public SurfaceTexture texture;
    public Surface surface;
    public final CopyOnWriteArrayList<player.PlayerWrapper> listeners = new CopyOnWriteArrayList<>();
}
