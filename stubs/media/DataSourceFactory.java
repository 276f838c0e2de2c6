// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here. As MediaItem.ClippingProperties it also
// has UNSET and the bundle form the merged class app.db.wrap.CaseDispatcher (kind 26) reads.
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class DataSourceFactory implements Bundleable {
    /** No clipping: from 0 to the end. */
    public static final DataSourceFactory UNSET = new DataSourceFactory(new Settings2());

    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    public DataSourceFactory(Settings2 settings) {
        this.startPositionMs = settings.startPositionMs;
        this.endPositionMs = settings.endPositionMs;
        this.relativeToLiveWindow = settings.relativeToLiveWindow;
        this.relativeToDefaultPosition = settings.relativeToDefaultPosition;
        this.startsAtKeyFrame = settings.startsAtKeyFrame;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong(Integer.toString(0, 36), startPositionMs);
        bundle.putLong(Integer.toString(1, 36), endPositionMs);
        bundle.putBoolean(Integer.toString(2, 36), relativeToLiveWindow);
        bundle.putBoolean(Integer.toString(3, 36), relativeToDefaultPosition);
        bundle.putBoolean(Integer.toString(4, 36), startsAtKeyFrame);
        return bundle;
    }
}
