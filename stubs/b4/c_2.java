// Stand-in for a library internal of the merged class app.ads2.CodecProvider (a Google Play services
// internal error reporter, c(throwable, tag, sampling)). No job of the app reaches it.
package b4;

public interface c_2 {
    void c(Throwable throwable, String tag, float samplingRate);
}
