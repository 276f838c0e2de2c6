// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's
// timestamp adjuster role, d(timeUs) giving the adjusted time). No job of the app reaches it.
package y4;

public interface j_2 {
    long d(long timeUs);
}
