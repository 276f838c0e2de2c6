// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's SynchronousMediaCodecAdapter,
// whose constructor is private in 2.19.1): it holds the started codec. No job of the app reaches it.
package m4;

import android.media.MediaCodec;

public final class x_2 implements k_2 {
    public final MediaCodec codec;

    public x_2(MediaCodec codec) {
        this.codec = codec;
    }
}
