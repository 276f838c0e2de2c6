// Stand-in for a library internal of the merged class app.ads2.CodecProvider (datatransport's clocks,
// merged: kind 0 = WallTimeClock, 1 = UptimeClock). No job of the app reaches it; nothing reads the time.
package u3;

public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
