// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here. As MediaMetadata it also has the fields,
// EMPTY, CREATOR and bundle keys the merged class app.db.wrap.CaseDispatcher (kind 28) uses.
package media;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Rating;

import app.db.wrap.CaseDispatcher;

/**
 * Immutable media metadata copied field by field from FallbackBuilder, while the no-argument form
 * leaves every field null. toBundle keys each field by its number in base 36, so field 1000
 * (extras) becomes rs. Null ratings and null boxed numbers are left out, but null text, URIs,
 * artwork bytes and extras are still put as null values.
 */
public final class Fallback implements Bundleable {
    /**
     * Fallback overrides neither equals nor hashCode, so two objects holding the same values are
     * not equal, unlike MediaMetadata, which compares its fields.
     */
    public static final Fallback DEFAULT = new Fallback();
    /** MediaMetadata.EMPTY: the same all-unset metadata as DEFAULT. */
    public static final Fallback EMPTY = DEFAULT;
    public static final CaseDispatcher CREATOR = new CaseDispatcher(28);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    public final Uri mediaUri;
    public final Uri artworkUri;
    public final Rating userRating;
    public final Rating overallRating;
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final Boolean isPlayable;
    public final Bundle extras;

    public Fallback() {
        this.title = null;
        this.artist = null;
        this.albumTitle = null;
        this.albumArtist = null;
        this.displayTitle = null;
        this.subtitle = null;
        this.description = null;
        this.writer = null;
        this.composer = null;
        this.conductor = null;
        this.genre = null;
        this.compilation = null;
        this.station = null;
        this.mediaUri = null;
        this.artworkUri = null;
        this.userRating = null;
        this.overallRating = null;
        this.artworkData = null;
        this.artworkDataType = null;
        this.trackNumber = null;
        this.totalTrackCount = null;
        this.folderType = null;
        this.recordingYear = null;
        this.recordingMonth = null;
        this.recordingDay = null;
        this.releaseYear = null;
        this.releaseMonth = null;
        this.releaseDay = null;
        this.discNumber = null;
        this.totalDiscCount = null;
        this.isPlayable = null;
        this.extras = null;
    }

    public Fallback(FallbackBuilder b) {
        this.title = b.title;
        this.artist = b.artist;
        this.albumTitle = b.albumTitle;
        this.albumArtist = b.albumArtist;
        this.displayTitle = b.displayTitle;
        this.subtitle = b.subtitle;
        this.description = b.description;
        this.writer = b.writer;
        this.composer = b.composer;
        this.conductor = b.conductor;
        this.genre = b.genre;
        this.compilation = b.compilation;
        this.station = b.station;
        this.mediaUri = b.mediaUri;
        this.artworkUri = b.artworkUri;
        this.userRating = b.userRating;
        this.overallRating = b.overallRating;
        this.artworkData = b.artworkData;
        this.artworkDataType = b.artworkDataType;
        this.trackNumber = b.trackNumber;
        this.totalTrackCount = b.totalTrackCount;
        this.folderType = b.folderType;
        this.recordingYear = b.recordingYear;
        this.recordingMonth = b.recordingMonth;
        this.recordingDay = b.recordingDay;
        this.releaseYear = b.releaseYear;
        this.releaseMonth = b.releaseMonth;
        this.releaseDay = b.releaseDay;
        this.discNumber = b.discNumber;
        this.totalDiscCount = b.totalDiscCount;
        this.isPlayable = b.isPlayable;
        this.extras = b.extras;
    }

    /** Bundle key of a field: its index in base 36. */
    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(keyForField(0), title);
        bundle.putCharSequence(keyForField(1), artist);
        bundle.putCharSequence(keyForField(2), albumTitle);
        bundle.putCharSequence(keyForField(3), albumArtist);
        bundle.putCharSequence(keyForField(4), displayTitle);
        bundle.putCharSequence(keyForField(5), subtitle);
        bundle.putCharSequence(keyForField(6), description);
        bundle.putCharSequence(keyForField(22), writer);
        bundle.putCharSequence(keyForField(23), composer);
        bundle.putCharSequence(keyForField(24), conductor);
        bundle.putCharSequence(keyForField(27), genre);
        bundle.putCharSequence(keyForField(28), compilation);
        bundle.putCharSequence(keyForField(30), station);
        bundle.putParcelable(keyForField(7), mediaUri);
        bundle.putParcelable(keyForField(11), artworkUri);
        if (userRating != null) bundle.putBundle(keyForField(8), userRating.toBundle());
        if (overallRating != null) bundle.putBundle(keyForField(9), overallRating.toBundle());
        bundle.putByteArray(keyForField(10), artworkData);
        if (artworkDataType != null) bundle.putInt(keyForField(29), artworkDataType);
        if (trackNumber != null) bundle.putInt(keyForField(12), trackNumber);
        if (totalTrackCount != null) bundle.putInt(keyForField(13), totalTrackCount);
        if (folderType != null) bundle.putInt(keyForField(14), folderType);
        if (recordingYear != null) bundle.putInt(keyForField(16), recordingYear);
        if (recordingMonth != null) bundle.putInt(keyForField(17), recordingMonth);
        if (recordingDay != null) bundle.putInt(keyForField(18), recordingDay);
        if (releaseYear != null) bundle.putInt(keyForField(19), releaseYear);
        if (releaseMonth != null) bundle.putInt(keyForField(20), releaseMonth);
        if (releaseDay != null) bundle.putInt(keyForField(21), releaseDay);
        if (discNumber != null) bundle.putInt(keyForField(25), discNumber);
        if (totalDiscCount != null) bundle.putInt(keyForField(26), totalDiscCount);
        if (isPlayable != null) bundle.putBoolean(keyForField(15), isPlayable);
        bundle.putBundle(keyForField(1000), extras);
        return bundle;
    }
}
