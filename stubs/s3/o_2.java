// Stand-in for a library internal of the merged class app.ads2.CodecProvider (datatransport's
// package-private SchemaManager: C = SCHEMA_VERSION, the event database's version in transport-runtime
// 3.1.9, one per migration V1..V5). No job of the app reaches it.
package s3;

public final class o_2 {
    public static final int C = 5;

    private o_2() {
    }
}
