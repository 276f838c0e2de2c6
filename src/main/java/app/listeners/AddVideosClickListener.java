/*
 * Click listener for AddVideosToPlaylistActivity whose kind picks one of three actions on the same
 * activity. Kind 0 hides the search bar and restores the toolbar, and kind 1 delegates to back
 * handling. Any other kind saves the checked videos into the playlist and closes the screen. The
 * save path reads the activity's videoList, playlistId, playlistName and dataRepository, writes
 * pendingId and selectedVideos, and calls finish() after handing the rows to the repository.
 */
package app.listeners;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;

import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.model.FolderItem;
import app.model.PlaylistInfo;
import app.model.PlaylistVideoRef;
import app.jobs.ListToggleJob;
import app.jobs.VideoViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddVideosClickListener implements View.OnClickListener {
    /**
     * 0 closes search, 1 goes back, and any other value runs the save branch.
     */
    public final int kind;
    public final AddVideosToPlaylistActivity activity;

    public AddVideosClickListener(AddVideosToPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Close the search bar and show the toolbar again
                AddVideosToPlaylistActivity addVideosActivity = this.activity;
                ((RelativeLayout) addVideosActivity.binding.searchContainer).setVisibility(8);
                ((Toolbar) addVideosActivity.binding.playlistToolbar).setVisibility(0);
                ((SearchView) addVideosActivity.binding.playlistSearch).setQuery("", false);
                ((SearchView) addVideosActivity.binding.playlistSearch).clearFocus();
                // Keeps the activity's searchVisible flag in step with the views hidden above.
                addVideosActivity.searchVisible = false;
                return;
            }
            case 1: {
                AddVideosToPlaylistActivity addVideosActivity = this.activity;
                addVideosActivity.onBackPressed();
                return;
            }
            default: {
                // Save the selected videos into the playlist, creating it if needed
                AddVideosToPlaylistActivity addVideosActivity = this.activity;
                // Without an intent, pendingId keeps its earlier value, and the rows built below
                // use it.
                if (addVideosActivity.getIntent() != null) {
                    long playlistId = addVideosActivity.playlistId;
                    // -1 marks a playlist that does not exist yet: a PlaylistInfo named
                    // playlistName is inserted, and the value insertVideo returns becomes
                    // pendingId.
                    if (playlistId != -1) {
                        addVideosActivity.pendingId = playlistId;
                    } else {
                        addVideosActivity.pendingId = addVideosActivity.dataRepository.insertVideo(new PlaylistInfo(addVideosActivity.playlistName));
                    }
                }
                // Collects one PlaylistVideoRef per checked item; with nothing checked, the list
                // stays empty and saveVideos still receives it.
                ArrayList arrayList = new ArrayList();
                Iterator it = addVideosActivity.videoList.iterator();
                while (it.hasNext()) {
                    FolderItem folderItem = (FolderItem) it.next();
                    if (folderItem.isSelected) {
                        arrayList.add(new PlaylistVideoRef(addVideosActivity.pendingId, folderItem.videoId));
                        // selectedVideos is only appended to here, so ids from earlier saves on
                        // the same activity remain in it.
                        addVideosActivity.selectedVideos.add(Integer.valueOf(folderItem.videoId));
                    }
                }
                addVideosActivity.dataRepository.saveVideos(arrayList);
                if ("Favourite Videos".equals(addVideosActivity.playlistName)) {
                    // Only a playlist named exactly Favourite Videos also marks its videos:
                    // selectedVideos is split by chunkedList, and each chunk gets its own
                    // ListToggleJob with true, run on the IO dispatcher in the view model's scope.
                    ArrayList<List> chunks = (ArrayList<List>) ExtFunctionsKt.chunkedList(addVideosActivity.selectedVideos);
                    int index = 0;
                    while (index < chunks.size()) {
                        VideoViewModel videoViewModel = addVideosActivity.dataRepository;
                        List list = (List) chunks.get(index);
                        // launch returns at once, so these jobs may still be running when finish()
                        // is called below.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(videoViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ListToggleJob(videoViewModel, list, true, null));
                        index++;
                    }
                }
                VideoUtils.hideKeyboard(view, addVideosActivity);
                addVideosActivity.finish();
                return;
            }
        }
    }
}
