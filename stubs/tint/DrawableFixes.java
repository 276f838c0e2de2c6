// Stand-in for AppCompat's DrawableUtils.fixDrawable (package-private there; DispatchHolder kind 2).
package tint;

import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableFixes {
    private DrawableFixes() {
    }

    /** On API 29-30 a ColorStateListDrawable only picks its colour after a state change: force one. */
    public static void fixDrawable(Drawable drawable) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29 && sdk < 31 && "android.graphics.drawable.ColorStateListDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            drawable.setState(state.length == 0 ? new int[]{android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }
}
