// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's MediaCodecAdapter,
// the type its codec factory role returns). No job of the app reaches it; nothing calls a member on it.
package m4;

public interface k_2 {
}
