// Stand-in for a library internal of the merged class app.ads2.CodecProvider (datatransport's
// SafeLoggingExecutor, merged with a kind): it keeps the executor it wraps. No job of the app reaches it.
package y1;

import java.util.concurrent.Executor;

public final class b_2 {
    public final Executor delegate;
    public final int kind;

    public b_2(Executor delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
