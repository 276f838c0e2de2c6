// Stand-in for a library internal of the merged class app.ads2.CodecProvider (the Google Play services
// object its supplier role kind 28 creates; nothing reads a member of it). No job of the app reaches it.
package r6;

public final class b_2 {
}
