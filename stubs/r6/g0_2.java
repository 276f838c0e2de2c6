// Stand-in for a library internal of the merged class app.ads2.CodecProvider (a Google Play services
// holder of the main-thread Handler, field a). No job of the app reaches it.
package r6;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private g0_2() {
    }
}
