/*
 * Handles long presses for three adapters, chosen by kind. Kind 0 puts the playlist screen into
 * selection mode with the pressed video selected. Kind 1 forwards the index to a VideoFilesAdapter
 * host's onItemLongClick. Kind 2 forwards the folder index to the folder host's onProgress. Each
 * branch ignores index -1, returns true so the press is consumed, and redraws the adapter it came
 * from.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import java.util.List;
import java.util.Objects;

import app.listeners.ProgressListener;
import app.model.FolderItem;
import app.model.VideoFolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final int position;
    /**
     * Cast to FolderAdapter or VideoFilesAdapter according to kind, so the kind and the adapter
     * type must match.
     */
    public final RecyclerView.Adapter owner;

    /**
     * Constructor for kinds 1 and 2. The index comes second and the kind comes last.
     */
    public ItemLongClickListener(RecyclerView.Adapter itemAdapter, int i, int i2) {
        this.kind = i2;
        this.owner = itemAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View it) {
        switch (this.kind) {
            case 0: {
                int index = this.position;
                FolderAdapter folderAdapter = (FolderAdapter) this.owner;
                if (index != -1) {
                    PlaylistVideosActivity activity = (PlaylistVideosActivity) folderAdapter.playlistActivity;
                    ((Toolbar) activity.binding.toolbar).getMenu().clear();
                    ((Toolbar) activity.binding.toolbar).inflateMenu(R.menu.video_selection_menu_2);
                    ((Toolbar) activity.binding.toolbar)
                            .setNavigationIcon(activity.getResources().getDrawable(R.drawable.ic_cross_icon_small));
                    ((Toolbar) activity.binding.playlistToolbar).setTitleTextAppearance(activity, R.style.RobotoMediumTextAppearance);
                    // Selection state is set on the activity's videoAdapter, which the activity's
                    // counts and menu read, and not only on the adapter that issued the press.
                    FolderAdapter videoAdapter = activity.videoAdapter;
                    videoAdapter.selectionMode = true;
                    List videos = ((VideoFolder) videoAdapter.folders.get(index)).videos;
                    Objects.requireNonNull(videos);
                    ((FolderItem) videos.get(index)).isSelected = true;
                    activity.countSelected();
                    // The all-selected icon on menu item 2 and both allSelected flags follow
                    // whether every video in the folder is now selected. For example, 3 selected
                    // out of 3 shows ic_check_selected, while 2 out of 3 shows
                    // ic_check_unselected.
                    int selectedCount = activity.countSelected();
                    List folderVideos = ((VideoFolder) activity.videoAdapter.folders.get(index)).videos;
                    Objects.requireNonNull(folderVideos);
                    if (selectedCount == folderVideos.size()) {
                        activity.allSelected = true;
                        activity.optionsMenu.getItem(2).setIcon(R.drawable.ic_check_selected);
                        FolderAdapter selectionAdapter = activity.videoAdapter;
                        selectionAdapter.allSelected = true;
                        selectionAdapter.notifyDataSetChanged();
                    } else {
                        activity.allSelected = false;
                        activity.optionsMenu.getItem(2).setIcon(R.drawable.ic_check_unselected);
                        FolderAdapter selectionAdapter = activity.videoAdapter;
                        selectionAdapter.allSelected = false;
                        selectionAdapter.notifyDataSetChanged();
                    }
                    // The issuing adapter is redrawn as well, so its rows rebind with their
                    // checkboxes showing.
                    folderAdapter.notifyDataSetChanged();
                }
                return true;
            }
            case 1: {
                VideoFilesAdapter filesAdapter = (VideoFilesAdapter) this.owner;
                int index = this.position;
                if (index != -1) {
                    filesAdapter.host.onItemLongClick(index);
                    filesAdapter.notifyDataSetChanged();
                }
                return true;
            }
            default: {
                FolderAdapter folderAdapter = (FolderAdapter) this.owner;
                int index = this.position;
                if (index != -1) {
                    ((ProgressListener) folderAdapter.activity).onProgress(index);
                    folderAdapter.notifyDataSetChanged();
                }
                return true;
            }
        }
    }

    /**
     * Kind 0 constructor, used by playlist video rows.
     */
    public ItemLongClickListener(int i, FolderAdapter folderAdapter) {
        this.kind = 0;
        this.position = i;
        this.owner = folderAdapter;
    }
}
