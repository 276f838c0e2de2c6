/*
 * Page-change listener for the main activity's ViewPager. Each newly selected page clears any
 * selection state and closes any open search left over from the previous page.
 */
package app.listeners;

import app.gesture.AppState;
import androidx.viewpager.widget.ViewPager;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

public final class MainPageListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // AppState.isSelected is a global flag. It is cleared right after the view model is
        // notified, so postMessage runs once per selection.
        if (AppState.isSelected) {
            activity.viewModel.postMessage();
            AppState.isSelected = false;
        }
        if (activity.searchActive) {
            activity.closeSearch();
            activity.searchActive = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
