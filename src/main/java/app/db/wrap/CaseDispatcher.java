/*
 * Packs many unrelated callbacks into one class, and the int given to the constructor picks which
 * behaviour runs. An instance can serve as a function over database connections, statements and
 * cursors. It can also serve as a listener event fired on a PlayerListener, or as a creator that
 * rebuilds track formats, ratings, media items, clip settings, timing and metadata from a Bundle.
 * Each interface method switches on type, so an instance fits only the method that owns its case
 * number. Type 9 runs a query and hands the cursor to a new type-13 instance, which turns the rows
 * into transport contexts.
 */
package app.db.wrap;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import bundling.BundleHelper;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnFailureListener;
import media.AdCallback;
import com.google.android.exoplayer2.Bundleable;
import media.DataSourceFactory;
import media.Fallback;
import media.FallbackBuilder;
import com.google.android.exoplayer2.HeartRating;
import media.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.ExoPlaybackException;
import media.PlayerListener;
import com.google.android.exoplayer2.Rating;
import media.Settings2;
import media.Timing;
import media.TrackFormat;
import media.TrackFormatBuilder;
import player.TrackSelector;
import com.google.android.exoplayer2.metadata.Metadata;
import persistence.EventStore;
import persistence.StoreFunction;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.datatransport.runtime.TransportContext;
import sqlite.SqliteConnection;
import sqlite.CompiledStatement;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.datatransport.Encoding;
import androidx.arch.core.util.Function;
import com.google.android.exoplayer2.video.ColorInfo;

public final class CaseDispatcher implements Function, StoreFunction, Bundleable.Creator, ListenerSet.Event, OnFailureListener{

    /**
     * Fixed at construction and read by every interface method. A value with no matching case in a
     * method falls to that method's default branch.
     */
    public final int type;

    public CaseDispatcher(int i) {
        this.type = i;
    }
    
    @Override
    public final Object apply(Object input) {
        // Cases 0 to 6 read from a SqliteConnection or a CompiledStatement, and 9 to 16 work on a
        // SQLiteDatabase, a Throwable or a Cursor. Any other type, including 5, 7, 8 and 17 or
        // above, reads column 0 of every row as a blob.
        switch (type) {
            case 0:
                SqliteConnection inputLock = (SqliteConnection) (Object) input;
                return inputLock.attachedDatabases();
            case 1:
                SqliteConnection inputLock2 = (SqliteConnection) (Object) input;
                return inputLock2.isIntegrityOk();
            case 2:
                SqliteConnection input2 = (SqliteConnection) (Object) input;
                return input2.path();
            case 3:
                SqliteConnection db = (SqliteConnection) (Object) input;
                return (Object) null;
            case 4:
                SqliteConnection db2 = (SqliteConnection) (Object) input;
                return db2.isReadOnly();
            case 6:
                CompiledStatement transaction = (CompiledStatement) (Object) input;
                return transaction.execute();
            case 9:
                Encoding holder = EventStore.ENCODING;
                SQLiteDatabase db5 = (SQLiteDatabase) (Object) input;
                // Selects each transport context that has at least one event through the join on
                // context_id, and distinct keeps one row per context when several events share it.
                // The type-13 instance maps the resulting rows.
                return EventStore.tryWithCursor(
                    (Cursor) db5.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]
                    ),
                    new CaseDispatcher(13));
            case 10:
                Encoding holder2 = EventStore.ENCODING;
                Throwable cause2 = (Throwable) (Object) input;
                // Turns the timeout cause into a SynchronizationException, so this case never
                // returns normally; type 12 does the same for lock acquisition.
                throw new SynchronizationException("Timed out while trying to open db.", cause2);
            case 11:
                Encoding holder3 = EventStore.ENCODING;
                Cursor cursor = (Cursor) (Object) input;
                // Returns column 0 of the first row as a Long, or 0 when the cursor has no row.
                // Type 16 returns null instead in the same situation.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 12:
                Encoding holder4 = EventStore.ENCODING;
                Throwable cause = (Throwable) (Object) input;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            case 13:
                Encoding holder5 = EventStore.ENCODING;
                Cursor cursor2 = (Cursor) (Object) input;
                ArrayList result = new ArrayList();
                while (cursor2.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor2.getString(1));
                    // Column indices follow the SELECT order in type 9: 0 is _id, 1 backend_name,
                    // 2 priority and 3 extras. The stored int priority is mapped back through
                    // PriorityMapping.
                    builder.setPriority(PriorityMapping.valueOf(cursor2.getInt(2)));
                    String extra = cursor2.getString(3);
                    // Extras are stored as Base64 text decoded with flag 0 (Base64.DEFAULT). A
                    // null column gives null extras rather than an empty array.
                    builder.setExtras(extra == null ? null : Base64.decode(extra, 0));
                    result.add(builder.build());
                }
                return result;
            case 14:
                Encoding holder6 = EventStore.ENCODING;
                // True when the query matched at least one row, and the cursor position is not
                // moved.
                return ((Cursor) (Object) input).getCount() > 0;
            case 15:
                // Unlike type 14, this advances the cursor and reports whether a row was there.
                return ((Cursor) (Object) input).moveToNext();
            case 16:
                Encoding holder7 = EventStore.ENCODING;
                Cursor cursor3 = (Cursor) (Object) input;
                // Yields null rather than 0 when there is no row, so a caller can tell a missing
                // value from a stored zero.
                return cursor3.moveToNext() ? Long.valueOf(cursor3.getLong(0)) : null;
            default:
                Encoding holder8 = EventStore.ENCODING;
                Cursor cursor4 = (Cursor) (Object) input;
                ArrayList list = new ArrayList();
                int total = 0;
                // The first pass keeps each blob and sums the lengths, so the result array can be
                // sized once before copying.
                while (cursor4.moveToNext()) {
                    byte[] data = cursor4.getBlob(0);
                    list.add(data);
                    total += data.length;
                }
                // The second pass copies each chunk at a running offset. For example, rows of 3
                // and 5 bytes give an 8-byte array with the second chunk starting at offset 3.
                // With no rows the result is a zero-length array.
                byte[] result2 = new byte[total];
                for (int i = 0, offset = 0; i < list.size(); offset += ((byte[]) list.get(i)).length, i++) {
                    byte[] arr = (byte[]) list.get(i);
                    System.arraycopy(arr, 0, result2, offset, arr.length);
                }
                return result2;
        }
    }
    
    @Override
    public final void onFailure(Exception cause) {
        
    }
    
    @Override
    public final void invoke(Object input) {
        // Type 20 reports a processed seek and type 21 reports an unexpected timeout error. Every
        // other type reports the first rendered frame.
        switch (type) {
            default:
                ((PlayerListener)input).onRenderedFirstFrame();
                return;
            case 20:
                {
                    PlayerListener cb = (PlayerListener)input;
                    cb.onSeekProcessed();
                }
                return;
            case 21:
                {
                    PlayerListener cb = (PlayerListener)input;
                    int flags = TrackSelector.DEFAULT_FLAGS;
                    cb.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                }
                return;
        }

    }
    

    @Override
    public final Bundleable fromBundle(Bundle bundle) {

        // Case 23 rebuilds a TrackFormat, 24 a HeartRating, 25 a MediaItem, 26 clip settings
        // wrapped in a DataSourceFactory, 27 a Timing and 28 a Fallback. Every other type builds a
        // PercentageRating.
        switch (type) {

        case 23: {

        TrackFormat defaults = TrackFormat.DEFAULT;
        TrackFormatBuilder builder = new TrackFormatBuilder();

        if (bundle != null) {
            // The class loader is set before the getParcelable calls below, so the parcelables
            // stored under fields 8 and 13 are unmarshalled with it.
            ClassLoader cl = BundleHelper.class.getClassLoader();
            int sdkVersion = Util.SDK_INT;
            bundle.setClassLoader(cl);
        }

        String value;

        // A string field falls back to the matching field of TrackFormat.DEFAULT when its key is
        // absent or holds null. Int, long and float fields get the same fallback through the
        // getter's default argument.
        value = bundle.getString(TrackFormat.keyForField(0));
        if (value == null) value = defaults.id;
        builder.id = value;

        value = bundle.getString(TrackFormat.keyForField(1));
        if (value == null) value = defaults.label;
        builder.label = value;

        value = bundle.getString(TrackFormat.keyForField(2));
        if (value == null) value = defaults.language;
        builder.language = value;

        builder.selectionFlags = bundle.getInt(TrackFormat.keyForField(3), defaults.selectionFlags);
        builder.roleFlags = bundle.getInt(TrackFormat.keyForField(4), defaults.roleFlags);
        builder.averageBitrate = bundle.getInt(TrackFormat.keyForField(5), defaults.averageBitrate);
        builder.peakBitrate = bundle.getInt(TrackFormat.keyForField(6), defaults.peakBitrate);

        value = bundle.getString(TrackFormat.keyForField(7));
        if (value == null) value = defaults.codecs;
        builder.codecs = value;

        Metadata metadata = bundle.getParcelable(TrackFormat.keyForField(8));
        if (metadata == null) metadata = defaults.metadata;
        builder.metadata = metadata;

        value = bundle.getString(TrackFormat.keyForField(9));
        if (value == null) value = defaults.containerMimeType;
        builder.containerMimeType = value;

        value = bundle.getString(TrackFormat.keyForField(10));
        if (value == null) value = defaults.sampleMimeType;
        builder.sampleMimeType = value;

        builder.maxInputSize = bundle.getInt(TrackFormat.keyForField(11), defaults.maxInputSize);

        List initData = new ArrayList();
        {
            int i = 0;
            while (true) {
                // Each initialization-data entry sits under the field-12 key plus an underscore
                // and the index in base 36, so index 10 is stored under suffix "_a". Reading stops
                // at the first missing index, and any entry after a gap is not read.
                String key = TrackFormat.keyForField(12) + "_" + Integer.toString(i, 36);
                byte[] data = bundle.getByteArray(key);
                if (data == null) break;
                initData.add(data);
                i++;
            }
        }

        builder.initializationData = initData;
        // There is no default here: an absent key leaves the DRM data null, and the same holds for
        // projectionData below.
        builder.drmInitData = bundle.getParcelable(TrackFormat.keyForField(13));

        long timestampUs = bundle.getLong(TrackFormat.keyForField(14), defaults.subsampleOffsetUs);
        builder.subsampleOffsetUs = timestampUs;

        builder.width = bundle.getInt(TrackFormat.keyForField(15), defaults.width);
        builder.height = bundle.getInt(TrackFormat.keyForField(16), defaults.height);
        builder.frameRate = bundle.getFloat(TrackFormat.keyForField(17), defaults.frameRate);
        builder.rotationDegrees = bundle.getInt(TrackFormat.keyForField(18), defaults.rotationDegrees);
        builder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.keyForField(19), defaults.pixelWidthHeightRatio);
        builder.projectionData = bundle.getByteArray(TrackFormat.keyForField(20));
        builder.stereoMode = bundle.getInt(TrackFormat.keyForField(21), defaults.stereoMode);

        Bundle colorBundle = bundle.getBundle(TrackFormat.keyForField(22));
        ColorInfo colorInfo = (ColorInfo) BundleHelper.fromNullableBundle(ColorInfo.CREATOR, colorBundle);
        builder.colorInfo = colorInfo;

        builder.channelCount = bundle.getInt(TrackFormat.keyForField(23), defaults.channelCount);
        builder.sampleRate = bundle.getInt(TrackFormat.keyForField(24), defaults.sampleRate);
        builder.pcmEncoding = bundle.getInt(TrackFormat.keyForField(25), defaults.pcmEncoding);
        builder.encoderDelay = bundle.getInt(TrackFormat.keyForField(26), defaults.encoderDelay);
        builder.encoderPadding = bundle.getInt(TrackFormat.keyForField(27), defaults.encoderPadding);
        builder.accessibilityChannel = bundle.getInt(TrackFormat.keyForField(28), defaults.accessibilityChannel);
        builder.cryptoType = bundle.getInt(TrackFormat.keyForField(29), defaults.cryptoType);

        return new TrackFormat(builder);
    }

    case 24:
        // Field 0 must be 0 for this rating kind, and a missing field reads as -1 and fails the
        // check. Field 2 is passed to the constructor only when field 1 is true; otherwise the
        // no-argument rating is built.
        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);

        if (bundle.getBoolean(Integer.toString(1, 36), false)) {
            return new HeartRating(bundle.getBoolean(Integer.toString(2, 36), false));
        }
        return new HeartRating();

    case 25: {
        CaseDispatcher itemCreator = MediaItem.CREATOR;
        // An absent or null id reads as the empty string.
        String baseUri = bundle.getString(Integer.toString(0, 36), "");
        baseUri.getClass();

        // Each nested part is optional. A missing sub-bundle gives the shared UNSET or EMPTY
        // instance, and that part's creator is not called.
        Bundle timingBundle = bundle.getBundle(Integer.toString(1, 36));
        Timing timing;
        if (timingBundle == null) {
            timing = Timing.UNSET;
        } else {
            timing = (Timing) Timing.CREATOR.fromBundle(timingBundle);
        }

        Bundle fallbackBundle = bundle.getBundle(Integer.toString(2, 36));
        Fallback fallback;
        if (fallbackBundle == null) {
            fallback = Fallback.EMPTY;
        } else {
            fallback = (Fallback) Fallback.CREATOR.fromBundle(fallbackBundle);
        }

        Bundle sourceBundle = bundle.getBundle(Integer.toString(3, 36));
        DataSourceFactory factory;
        if (sourceBundle == null) {
            factory = DataSourceFactory.UNSET;
        } else {
            factory = (DataSourceFactory) AdCallback.CREATOR.fromBundle(sourceBundle);
        }

        return new MediaItem(baseUri, factory, null, timing, fallback);
    }

    case 26: {
        Settings2 settings = new Settings2();

        CaseDispatcher creator = AdCallback.CREATOR;
        // The start must be non-negative. The end must be either Long.MIN_VALUE, which is also the
        // default when the key is absent, or non-negative. For example, an end of -5 fails
        // checkArgument, while an absent end passes.
        settings.startPositionMs = (long)bundle.getLong(Integer.toString(0, 36), 0L);
        Assertions.checkArgument(settings.startPositionMs >= 0L);

        long endMs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
        boolean valid = (endMs == Long.MIN_VALUE) ||
                       (endMs >= 0L);
        Assertions.checkArgument(valid);

        settings.endPositionMs = (long)endMs;

        settings.relativeToLiveWindow = bundle.getBoolean(Integer.toString(2, 36), false);
        settings.relativeToDefaultPosition = bundle.getBoolean(Integer.toString(3, 36), false);
        settings.startsAtKeyFrame = bundle.getBoolean(Integer.toString(4, 36), false);

        return new DataSourceFactory(settings);
    }

    case 27: {
        // Any field missing from the bundle takes a fixed negative default: one shared value for
        // the three longs and another for the two floats.
        Timing timing = new Timing(
            bundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
            bundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
            bundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
            (float) bundle.getFloat(Integer.toString(3, 36), -3.4028235e+38f),
            (float) bundle.getFloat(Integer.toString(4, 36), -3.4028235e+38f)
        );
        return timing;
    }

    case 28: {
        FallbackBuilder b = new FallbackBuilder();

        // Text fields are read as CharSequence and stay null when absent. Field keys are not
        // contiguous; for example, artwork uses 10 and 29 and extras use 1000.
        b.title = bundle.getCharSequence(Fallback.keyForField(0));
        b.artist = bundle.getCharSequence(Fallback.keyForField(1));
        b.albumTitle = bundle.getCharSequence(Fallback.keyForField(2));
        b.albumArtist = bundle.getCharSequence(Fallback.keyForField(3));
        b.displayTitle = bundle.getCharSequence(Fallback.keyForField(4));
        b.subtitle = bundle.getCharSequence(Fallback.keyForField(5));
        b.description = bundle.getCharSequence(Fallback.keyForField(6));
        b.mediaUri = (Uri) bundle.getParcelable(Fallback.keyForField(7));

        byte[] artwork = bundle.getByteArray(Fallback.keyForField(10));
        // The artwork type is kept as a nullable Integer so that an absent key stays null instead
        // of becoming the 0 that getInt returns by default.
        Integer artworkType = bundle.containsKey(Fallback.keyForField(29)) ? bundle.getInt(Fallback.keyForField(29)) : null;

        // The bytes are cloned, so the built Fallback does not share its array with the bundle.
        b.artworkData = (artwork == null) ? null : (byte[]) artwork.clone();
        b.artworkDataType = artworkType;

        b.artworkUri = bundle.getParcelable(Fallback.keyForField(11));
        b.writer = bundle.getCharSequence(Fallback.keyForField(22));
        b.composer = bundle.getCharSequence(Fallback.keyForField(23));
        b.conductor = bundle.getCharSequence(Fallback.keyForField(24));
        b.genre = bundle.getCharSequence(Fallback.keyForField(27));
        b.compilation = bundle.getCharSequence(Fallback.keyForField(28));
        b.station = bundle.getCharSequence(Fallback.keyForField(30));
        b.extras = bundle.getBundle(Fallback.keyForField(1000));

        // A rating is rebuilt through Rating.CREATOR only when its key exists and holds a non-null
        // bundle; otherwise the builder keeps its own value.
        if (bundle.containsKey(Fallback.keyForField(8))) {
            Bundle rb = bundle.getBundle(Fallback.keyForField(8));
            if (rb != null) {
                b.userRating = (Rating) Rating.CREATOR.fromBundle(rb);
            }
        }

        if (bundle.containsKey(Fallback.keyForField(9))) {
            Bundle rb = bundle.getBundle(Fallback.keyForField(9));
            if (rb != null) {
                b.overallRating = (Rating) Rating.CREATOR.fromBundle(rb);
            }
        }

        // Each numeric and boolean field is set only when its key is present, so absent keys leave
        // the builder's values in place instead of writing 0 or false.
        if (bundle.containsKey(Fallback.keyForField(12))) b.trackNumber = bundle.getInt(Fallback.keyForField(12));
        if (bundle.containsKey(Fallback.keyForField(13))) b.totalTrackCount = bundle.getInt(Fallback.keyForField(13));
        if (bundle.containsKey(Fallback.keyForField(14))) b.folderType = bundle.getInt(Fallback.keyForField(14));
        if (bundle.containsKey(Fallback.keyForField(15))) b.isPlayable = bundle.getBoolean(Fallback.keyForField(15));
        if (bundle.containsKey(Fallback.keyForField(16))) b.recordingYear = bundle.getInt(Fallback.keyForField(16));
        if (bundle.containsKey(Fallback.keyForField(17))) b.recordingMonth = bundle.getInt(Fallback.keyForField(17));
        if (bundle.containsKey(Fallback.keyForField(18))) b.recordingDay = bundle.getInt(Fallback.keyForField(18));
        if (bundle.containsKey(Fallback.keyForField(19))) b.releaseYear = bundle.getInt(Fallback.keyForField(19));
        if (bundle.containsKey(Fallback.keyForField(20))) b.releaseMonth = bundle.getInt(Fallback.keyForField(20));
        if (bundle.containsKey(Fallback.keyForField(21))) b.releaseDay = bundle.getInt(Fallback.keyForField(21));
        if (bundle.containsKey(Fallback.keyForField(25))) b.discNumber = bundle.getInt(Fallback.keyForField(25));
        if (bundle.containsKey(Fallback.keyForField(26))) b.totalDiscCount = bundle.getInt(Fallback.keyForField(26));

        return new Fallback(b);
    }

    default:
        // Field 0 must equal 1 for this rating kind. A field-1 value of -1.0f, which is also the
        // default when the key is absent, builds the no-argument rating; any other value is passed
        // to the constructor.
        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
        float speed = bundle.getFloat(Integer.toString(1, 36), -1.0f);

        return speed == -1.0f
            ? new PercentageRating()
            : new PercentageRating(speed);

    }
    }
}
