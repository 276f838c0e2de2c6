/*
 * Click handler for rows of a folder list, switching on kind. Kind 0 opens a dialog pinned to the
 * bottom of the screen, titled with the folder's name and offering hide, delete and share actions
 * for the folder at position. Any other kind treats the clicked view as a CheckBox: it copies its
 * checked state into that folder's isSelected and then calls onComplete on the adapter's activity
 * through ProgressListener.
 */
package app.folders;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import java.util.ArrayList;

import analytics.Analytics;
import app.folder.FolderMenuClickListener;
import app.folder.FoldersFragment;
import app.gesture.VideoUtils;
import app.listeners.ProgressListener;
import app.model.FolderItem;

public final class FolderItemClickListener implements View.OnClickListener {
    public final FolderAdapter holder;
    public final int position;
    /**
     * Picks the branch in onClick: 0 opens the options dialog, and every other value updates the
     * selection.
     */
    public final int kind;

    public FolderItemClickListener(FolderAdapter folderAdapter, int position, int kind) {
        this.kind = kind;
        this.holder = folderAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FolderAdapter folderAdapter = this.holder;
                int pos = this.position;
                VideoUtils.hideKeyboard(view, (Context) folderAdapter.context);
                Analytics.logEvent((Context) folderAdapter.context, "folders_item_select_options");
                ArrayList folders = folderAdapter.folders;
                // The adapter's playlistActivity is cast to FoldersFragment. That fragment
                // supplies the activity that owns the dialog and the folder lists the title is
                // read from.
                FoldersFragment fragment = (FoldersFragment) folderAdapter.playlistActivity;
                // Bottom options sheet for the folder: hide, delete, share
                Dialog dialog = new Dialog(fragment.requireActivity(), R.style.Style_Dialog_Rounded_Corner_0_Margin2);
                dialog.setContentView(R.layout.folder_bs_layout);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                TextView nameView = (TextView) dialog.findViewById(R.id.currVideoName);
                ArrayList folderList = fragment.folders;
                // The title is set only when pos lies inside the fragment's folders list;
                // otherwise the dialog keeps its layout's default text rather than throwing
                // IndexOutOfBoundsException.
                if (folderList != null && folderList.size() > 0 && pos <= fragment.folders.size() - 1) {
                    nameView.setText(((FolderItem) fragment.folders.get(pos)).getFolderName());
                }
                ArrayList filteredFolders = fragment.hiddenFolders;
                // If pos also lies inside hiddenFolders and the fragment is searching, the title
                // is replaced by that list's entry at pos.
                if (filteredFolders != null && filteredFolders.size() > 0 && pos <= fragment.hiddenFolders.size() - 1) {
                    for (int index = 0; index < fragment.hiddenFolders.size(); index++) {
                        if (fragment.isSearching) {
                            nameView.setText(((FolderItem) fragment.hiddenFolders.get(pos)).getFolderName());
                        }
                    }
                }
                // Each button gets its own FolderMenuClickListener with the adapter's folder list,
                // the position and the dialog, so the action can dismiss it. The last argument
                // differs per button: 0 for hide, 1 for delete, 2 for share.
                dialog.findViewById(R.id.bsHide).setOnClickListener(new FolderMenuClickListener(fragment, folders, pos, dialog, 0));
                dialog.findViewById(R.id.bsDelete).setOnClickListener(new FolderMenuClickListener(fragment, folders, pos, dialog, 1));
                dialog.findViewById(R.id.bsShare).setOnClickListener(new FolderMenuClickListener(fragment, folders, pos, dialog, 2));
                dialog.show();

                break;
            }
            default: {
                FolderAdapter adapter = this.holder;
                int pos = this.position;
                // Same bounds check as the dialog branch: an out-of-range position skips the
                // update, but the activity is still notified.
                if (adapter.folders != null && adapter.folders.size() > 0 && pos <= adapter.folders.size() - 1) {
                    ((FolderItem) adapter.folders.get(pos)).isSelected = ((CheckBox) view).isChecked();
                }
                ((ProgressListener) adapter.activity).onComplete();
                break;
            }
        }
    }
}
