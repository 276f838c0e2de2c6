// Stand-in for a library internal of the merged class app.ads2.CodecProvider (Google Play services'
// DynamiteModule.VersionPolicy.SelectionResult: a = local version, b = remote version, c = the choice,
// -1 local, 1 remote, 0 none). No job of the app reaches it.
package j2;

public final class i_2 {
    public int a;
    public int b;
    public int c;
}
