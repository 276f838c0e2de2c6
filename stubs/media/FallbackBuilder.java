// Stand-in for ExoPlayer 2.17 MediaMetadata.Builder (the pinned 2.19.1 builder has setters, not the
// fields the merged class app.db.wrap.CaseDispatcher (kind 28) writes). No job of the app reaches
// that role; only the fields it writes are here.
package media;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Rating;

public final class FallbackBuilder {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public CharSequence genre;
    public CharSequence compilation;
    public CharSequence station;
    public Uri mediaUri;
    public Uri artworkUri;
    public Rating userRating;
    public Rating overallRating;
    public byte[] artworkData;
    public Integer artworkDataType;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer releaseDay;
    public Integer discNumber;
    public Integer totalDiscCount;
    public Boolean isPlayable;
    public Bundle extras;
}
