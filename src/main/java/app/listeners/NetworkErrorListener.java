/*
 * ResultListener that shows a short network-error toast in the SettingsActivity held by an
 * ActivityHolder.
 */
package app.listeners;

import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import e.ActivityHolder;
import app.callback.ResultListener;

public final class NetworkErrorListener implements ResultListener {
    public final ActivityHolder owner;

    public NetworkErrorListener(ActivityHolder holder) {
        this.owner = holder;
    }

    /**
     * Shows a network error toast when the result carries an error.
     */
    @Override
    public final void onResult(a2.l_2 result) {
        // Both the result and its field c must be non-null, so a null result is ignored; duration
        // 0 is Toast.LENGTH_SHORT.
        if (result != null && result.c != null) {
            Toast.makeText((SettingsActivity) owner.activity, R.string.network_error, 0).show();
        }
    }
}
