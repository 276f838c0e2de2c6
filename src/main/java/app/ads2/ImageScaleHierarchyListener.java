/*
 * Listens for children added to a ViewGroup. Each added ImageView is set to adjust its bounds and
 * to center-crop, and every addition of any type is logged with the parent and child classes.
 * Removals do nothing.
 */
package app.ads2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageScaleHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Log.d("NativeAdsManager", "parent " + (parent != null ? parent.getClass() : null) + " child " + (child != null ? child.getClass() : null));
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {

    }
}
