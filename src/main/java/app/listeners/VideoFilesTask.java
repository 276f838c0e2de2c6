/*
 * Callback run for VideoFilesActivity that does one of three things by mode: hide the progress
 * bar, finish a delete by refreshing the list, or show loading and request an interstitial ad.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.gesture.AdConfig;
import app.gesture.VideoUtils;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import kotlin.jvm.functions.Function0;

public final class VideoFilesTask implements kotlin.jvm.functions.Function0 {
    public final VideoFilesActivity activity;
    public final int mode;

    public VideoFilesTask(VideoFilesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                activity.binding.progressBar.setVisibility(View.GONE);
                break;
            case 1:
                VideoFilesActivity activity = this.activity;
                Dialog dialog = activity.deleteDialog;
                // deleteDialog may be null, and the list is refreshed either way.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The adapter gets allVideos, then refreshVideos and a media scan run. The
                // empty-state update comes last, so it reflects the list after these steps.
                activity.adapter.replaceItems(activity.allVideos);
                activity.refreshVideos();
                VideoUtils.launchMediaScan(activity.self);
                activity.updateEmptyState();
                break;
            default:
                VideoFilesActivity activity2 = this.activity;
                int flag = VideoFilesActivity.INITIAL_FLAG;
                activity2.showLoading();
                // A FullScreenAdCallback built with mode 3 is handed to the ad loader along with
                // the cache ad-unit string. It receives the outcome of this request.
                AdConfig.getInstance().loadInterstitial(activity2, R.string.inter_am_new_cache, new FullScreenAdCallback(activity2, 3));
                break;
        }
        return null;
    }
}
