// Stand-in for a library internal of the merged class app.ads2.CodecProvider (a Google Mobile Ads
// SDK internal error reporter, j(tag, exception)). No job of the app reaches it.
package ads.client;

public interface e3_2 {
    void j(String tag, Exception exception);
}
