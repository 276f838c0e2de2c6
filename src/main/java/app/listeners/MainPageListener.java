package app.listeners;

import app.gesture.AppState;
import app.pager.PageChangeListener;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

public final class MainPageListener implements PageChangeListener {
    public final MainActivity activity;

    public MainPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(float v, int i, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // The flag is reset after posting, so the message goes out once per selection.
        if (AppState.isSelected) {
            activity.viewModel.postMessage();
            AppState.isSelected = false;
        }
        // Any page switch closes an open search.
        if (activity.searchActive) {
            activity.closeSearch();
            activity.searchActive = false;
        }
    }

    @Override
    public void onStateChanged(int i) {
    }
}
