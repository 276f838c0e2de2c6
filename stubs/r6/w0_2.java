// Stand-in for a library internal of the merged class app.ads2.CodecProvider (a Google Play services
// internal supplier, a() under the obfuscated name a_3). No job of the app reaches it.
package r6;

public interface w0_2 {
    Object a_3();
}
