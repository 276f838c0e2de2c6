/*
 * Observes values on MainActivity. Index 0 treats the new value as a String and reloads the
 * folders without reading that content, while any other index stores the value as a Boolean in
 * searchActive.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

public final class MainActivityObserver implements Observer {
    public final int index;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0: {
                MainActivity activity = this.activity;
                // The cast throws ClassCastException for a non-String value, but the string itself
                // is never used; any change triggers a full loadFolders call.
                String value = (String) obj;
                int initialValue = MainActivity.INITIAL_VALUE;
                activity.loadFolders();
                return;
            }
            default: {
                MainActivity activity = this.activity;
                Boolean active = (Boolean) obj;
                int initialValue = MainActivity.INITIAL_VALUE;
                // The observed Boolean goes straight into the activity field, so searchActive
                // always mirrors the last emitted value.
                activity.searchActive = active;
                return;
            }
        }
    }

    public MainActivityObserver(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }
}
