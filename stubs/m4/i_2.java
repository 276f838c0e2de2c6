// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's MediaCodecAdapter.Configuration,
// by its obfuscated field names: a = codecInfo (its a = name), b = mediaFormat, d = surface, e = crypto).
// No job of the app reaches it; only the fields it reads are here.
package m4;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

public final class i_2 {
    public final CodecInfo a;
    public final MediaFormat b;
    public final Surface d;
    public final MediaCrypto e;

    public i_2(CodecInfo a, MediaFormat b, Surface d, MediaCrypto e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }

    /** ExoPlayer's mediacodec.MediaCodecInfo: a = the codec's name. */
    public static final class CodecInfo {
        public final String a;

        public CodecInfo(String a) {
            this.a = a;
        }
    }
}
