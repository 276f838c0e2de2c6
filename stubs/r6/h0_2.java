// Stand-in for a library internal of the merged class app.ads2.CodecProvider (Google Play services'
// Preconditions, M = checkNotNull). No job of the app reaches it.
package r6;

public final class h0_2 {
    private h0_2() {
    }

    /** Throws NullPointerException for null, else gives the reference back. */
    public static <T> T M(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
