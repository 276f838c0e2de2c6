// Stand-in for AppCompat's ResourceManagerInternal.tintDrawable (package-private there; DispatchHolder kind 2).
package tint;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTinter {
    private DrawableTinter() {
    }

    /** Tints the drawable with the state's colour for the view's drawable state, or clears its tint. */
    public static void tintDrawable(Drawable drawable, TintState tint, int[] state) {
        if (tint.hasTintList || tint.hasTintMode) {
            PorterDuff.Mode mode = tint.hasTintMode && tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            if (tint.hasTintList && tint.tintList != null) {
                int color = tint.tintList.getColorForState(state, tint.tintList.getDefaultColor());
                drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
            } else {
                drawable.setColorFilter(null);
            }
        } else {
            drawable.clearColorFilter();
        }
        drawable.invalidateSelf();
    }
}
