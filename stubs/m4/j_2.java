// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's private
// MediaCodecUtil.MediaCodecListCompat: b = getCodecInfoAt, f = getCodecCount, k = secureDecodersExplicit,
// h = isFeatureSupported, e = isFeatureRequired). No job of the app reaches it.
package m4;

import android.media.MediaCodecInfo;

public interface j_2 {
    MediaCodecInfo b(int index);

    int f();

    boolean k();

    boolean h(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean e(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
