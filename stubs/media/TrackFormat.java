// Stand-in for ExoPlayer 2.17 Format (its constructor from the builder is private; the pinned 2.19.1
// names the fields alike), as the merged class app.db.wrap.CaseDispatcher (its Format creator role)
// rebuilds it from a Bundle. No job of the app reaches that role.
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.ColorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable track format copied from TrackFormatBuilder. toBundle keys each field by its number in
 * base 36 and puts the i-th initialization array under c_ plus i in base 36, such as c_a for i =
 * 10.
 */
public final class TrackFormat implements Bundleable {
    public static final TrackFormat DEFAULT = new TrackFormat(new TrackFormatBuilder());

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorInfo colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    /**
     * Builder values are kept exactly as given, unlike Format's constructor, which normalizes the
     * language code, turns a -1 rotation, pixel ratio, encoder delay or padding into 0, 1, 0 or 0,
     * and marks cryptoType unsupported when DRM data comes with no crypto type; Format also
     * compares fields in equals, which TrackFormat does not override.
     */
    public TrackFormat(TrackFormatBuilder b) {
        id = b.id;
        label = b.label;
        language = b.language;
        selectionFlags = b.selectionFlags;
        roleFlags = b.roleFlags;
        averageBitrate = b.averageBitrate;
        peakBitrate = b.peakBitrate;
        codecs = b.codecs;
        metadata = b.metadata;
        containerMimeType = b.containerMimeType;
        sampleMimeType = b.sampleMimeType;
        maxInputSize = b.maxInputSize;
        initializationData = b.initializationData == null ? Collections.emptyList() : new ArrayList(b.initializationData);
        drmInitData = b.drmInitData;
        subsampleOffsetUs = b.subsampleOffsetUs;
        width = b.width;
        height = b.height;
        frameRate = b.frameRate;
        rotationDegrees = b.rotationDegrees;
        pixelWidthHeightRatio = b.pixelWidthHeightRatio;
        projectionData = b.projectionData;
        stereoMode = b.stereoMode;
        colorInfo = b.colorInfo;
        channelCount = b.channelCount;
        sampleRate = b.sampleRate;
        pcmEncoding = b.pcmEncoding;
        encoderDelay = b.encoderDelay;
        encoderPadding = b.encoderPadding;
        accessibilityChannel = b.accessibilityChannel;
        cryptoType = b.cryptoType;
    }

    /** Bundle key of a field: its index in base 36. */
    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(keyForField(0), id);
        bundle.putString(keyForField(1), label);
        bundle.putString(keyForField(2), language);
        bundle.putInt(keyForField(3), selectionFlags);
        bundle.putInt(keyForField(4), roleFlags);
        bundle.putInt(keyForField(5), averageBitrate);
        bundle.putInt(keyForField(6), peakBitrate);
        bundle.putString(keyForField(7), codecs);
        bundle.putParcelable(keyForField(8), metadata);
        bundle.putString(keyForField(9), containerMimeType);
        bundle.putString(keyForField(10), sampleMimeType);
        bundle.putInt(keyForField(11), maxInputSize);
        for (int i = 0; i < initializationData.size(); i++) {
            bundle.putByteArray(keyForField(12) + "_" + Integer.toString(i, 36), (byte[]) initializationData.get(i));
        }
        bundle.putParcelable(keyForField(13), drmInitData);
        bundle.putLong(keyForField(14), subsampleOffsetUs);
        bundle.putInt(keyForField(15), width);
        bundle.putInt(keyForField(16), height);
        bundle.putFloat(keyForField(17), frameRate);
        bundle.putInt(keyForField(18), rotationDegrees);
        bundle.putFloat(keyForField(19), pixelWidthHeightRatio);
        bundle.putByteArray(keyForField(20), projectionData);
        bundle.putInt(keyForField(21), stereoMode);
        if (colorInfo != null) {
            bundle.putBundle(keyForField(22), colorInfo.toBundle());
        }
        bundle.putInt(keyForField(23), channelCount);
        bundle.putInt(keyForField(24), sampleRate);
        bundle.putInt(keyForField(25), pcmEncoding);
        bundle.putInt(keyForField(26), encoderDelay);
        bundle.putInt(keyForField(27), encoderPadding);
        bundle.putInt(keyForField(28), accessibilityChannel);
        bundle.putInt(keyForField(29), cryptoType);
        return bundle;
    }
}
