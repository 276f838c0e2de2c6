/*
 * Click handler with two uses, fixed by which constructor builds it. Built from a
 * VideoFilesActivity, it opens the system folder picker with the given index as request code,
 * clears a stored flag and dismisses the dialog. Built from a VideoFilesAdapter, a row click
 * toggles the row's selection while selection mode is on. Otherwise it stores the list and
 * position in AppState and asks the adapter's callback to open the player.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import java.util.ArrayList;

import analytics.Analytics;
import app.folders.VideoFilesAdapter;
import app.folders.VideoViewHolder;
import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.model.VideoItem;
import app.utils.ActivityUtils;

public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final int index;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        int index = this.index;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                final VideoFilesActivity videoFilesActivity = (VideoFilesActivity) owner;
                int requestCode = index;
                final AlertDialog appDialog = (AlertDialog) extra;
                int filesRequestCode = VideoFilesActivity.requestCode;
                videoFilesActivity.getClass();
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                // The index serves as the request code, so the activity's result callback receives
                // this value with the picked tree.
                videoFilesActivity.startActivityForResult(intent, requestCode);
                ActivityUtils.setFlagEnabled(videoFilesActivity.context, false);
                appDialog.dismiss();
                break;
            default:
                VideoFilesAdapter videoFilesAdapter = (VideoFilesAdapter) owner;
                RecyclerView.ViewHolder itemViewHolder = (RecyclerView.ViewHolder) extra;
                int position = index;
                if (videoFilesAdapter.selectionMode) {
                    VideoViewHolder videoViewHolder = (VideoViewHolder) itemViewHolder;
                    CompoundButton checkBox = videoViewHolder.checkBox;
                    // The checkbox is flipped by hand and its new state copied to the item, so the
                    // model matches the screen before host.onComplete and the full refresh.
                    checkBox.setChecked(!checkBox.isChecked());
                    ((VideoItem) videoFilesAdapter.items.get(position)).isSelected = videoViewHolder.checkBox.isChecked();
                    videoFilesAdapter.host.onComplete();
                    videoFilesAdapter.notifyDataSetChanged();
                    return;
                }
                // The view is throttled for 1000 ms before the player is opened.
                VideoUtils.disableClickTemporarily(view, 1000L);
                Analytics.logEvent(videoFilesAdapter.context, "videos_play_video");
                ArrayList arrayList = videoFilesAdapter.items;
                // searchQuery is set only for an in-range position. With 3 items, position 3 fails
                // the test 3 <= 2, so the old value stays.
                if (arrayList != null && arrayList.size() > 0 && position <= videoFilesAdapter.items.size() - 1) {
                    AppState.searchQuery = ((VideoItem) videoFilesAdapter.items.get(position)).getPath();
                }
                // AppState is filled before openPlayer is called, and isNotified is reset on each
                // play.
                AppState.pendingItems = videoFilesAdapter.items;
                AppState.refreshCount = position;
                AppState.isNotified = false;
                videoFilesAdapter.callback.openPlayer();
                break;
        }
    }

    public VideoClickListener(int i, AlertDialog appDialog, VideoFilesActivity videoFilesActivity) {
        this.type = 0;
        this.owner = videoFilesActivity;
        this.index = i;
        this.extra = appDialog;
    }

    public VideoClickListener(VideoFilesAdapter videoFilesAdapter, RecyclerView.ViewHolder itemViewHolder, int i) {
        this.type = 1;
        this.owner = videoFilesAdapter;
        this.extra = itemViewHolder;
        this.index = i;
    }
}
