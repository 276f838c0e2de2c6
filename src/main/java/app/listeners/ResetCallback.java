/*
 * Runs a no-argument action for one of two hosts: mode 0 hides the SettingsActivity loading view,
 * and any other mode removes the native ad from the first item of the PlaylistFragment's adapter
 * and refreshes it. The method returns null in every case.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import app.folders.PlaylistAdapter;
import app.folder.PlaylistFragment;
import app.model.VideoFolder;

public final class ResetCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0 :
                ((SettingsActivity)this.target).binding.loadingView.setVisibility(8);
                break;
            default:
                final PlaylistAdapter mAdapter = ((PlaylistFragment)this.target).adapter;
                // Skipped when the adapter is missing or empty or its first item holds no ad, so
                // refresh runs only after an ad was removed.
                if (mAdapter != null && mAdapter.items.size() > 0 && ((VideoFolder)mAdapter.items.get(0)).nativeAd != null) {
                    ((VideoFolder)mAdapter.items.get(0)).nativeAd = null;
                    mAdapter.refresh();
                    break;
                }
                break;
        }
        return null;
    }

    public ResetCallback(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
