// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here.
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import app.db.wrap.CaseDispatcher;

public final class MediaItem implements Bundleable {
    /** Rebuilds a MediaItem from its bundle (CaseDispatcher kind 25). */
    public static final CaseDispatcher CREATOR = new CaseDispatcher(25);
    public static final Object DEFAULT = new Object();
    public final String mediaId;
    public final DataSourceFactory clipping;
    public final Attachment localConfiguration;
    public final Timing liveConfiguration;
    public final Fallback mediaMetadata;

    public MediaItem(String mediaId, DataSourceFactory clipping, Attachment localConfiguration, Timing liveConfiguration, Fallback mediaMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(Integer.toString(0, 36), mediaId);
        bundle.putBundle(Integer.toString(1, 36), liveConfiguration.toBundle());
        bundle.putBundle(Integer.toString(2, 36), mediaMetadata.toBundle());
        bundle.putBundle(Integer.toString(3, 36), clipping.toBundle());
        return bundle;
    }
}
