// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's MediaCodecAdapter.Factory,
// by its obfuscated member name o = createAdapter). No job of the app reaches it.
package m4;

import java.io.IOException;

public interface u_2 {
    k_2 o(i_2 configuration) throws IOException;
}
