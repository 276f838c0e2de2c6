// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here.
package media;

import android.net.Uri;

import collect.Cover;

import java.util.List;

public final class Attachment {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final String customCacheKey;
    public final Cover subtitleConfigurations;
    public final Object tag;

    public Attachment(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, String customCacheKey, Cover subtitleConfigurations, Object tag) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.tag = tag;
    }
}
