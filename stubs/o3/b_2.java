// Stand-in for a library internal of the merged class app.ads2.CodecProvider (datatransport's
// repackaged Dagger Provider: get() gives the provided object). No job of the app reaches it.
package o3;

public interface b_2 {
    Object get();
}
