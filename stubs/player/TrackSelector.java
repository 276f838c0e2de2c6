/*
 * Minimal stand-in for a ExoPlayer (ExoPlayerImpl state) internal that a library-internal kind of the merged
 * app.billing2.TaskRunnable names (no job reaches that kind): only the members it touches.
 */
package player;

import android.view.Surface;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public abstract class TrackSelector {
    public int pendingOps;
    public int pendingPosition;
    public boolean hasPendingPosition;
    public int pendingShuffle;
    public PeriodPosition playbackInfo;
    public int pendingIndex;
    public long pendingPositionMs;
    public List<PlaylistItem> playlist;
    public final Timeline.Period period = new Timeline.Period();
    public Object analyticsCollector;
    public Metadata playerMetadata;
    public ListenerSet<Player.Listener> listeners;

    public abstract void updatePlayback(PeriodPosition playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex);

    public abstract void setVideoSurface(Surface surface);
}
