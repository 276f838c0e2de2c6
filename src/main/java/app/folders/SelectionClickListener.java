/*
 * Click handler for FolderListAdapter rows. It keeps a FolderItem's isSelected in step with the
 * row's checkbox, then calls updateSelectAll on AddVideosToPlaylistActivity. The constructor used
 * decides the behavior: the (item, binding, …) form is set on the checkbox itself, the (binding,
 * item, …) form on the whole row.
 */
package app.folders;

import android.view.View;
import android.widget.CheckBox;

import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;

import app.binding.ItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.model.FolderItem;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * 0 for the checkbox listener and 1 for the row listener; fixed by which constructor ran.
     */
    public final int kind;
    public final FolderItem item;
    public final ItemBinding binding;
    public final FolderListAdapter adapter;

    public SelectionClickListener(FolderItem folderItem, ItemBinding itemBinding, FolderListAdapter folderListAdapter, int position) {
        this.kind = 0;
        this.item = folderItem;
        this.binding = itemBinding;
        this.adapter = folderListAdapter;
    }

    public SelectionClickListener(ItemBinding itemBinding, FolderItem folderItem, FolderListAdapter folderListAdapter, int position) {
        this.kind = 1;
        this.binding = itemBinding;
        this.item = folderItem;
        this.adapter = folderListAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FolderItem folder = item;
                ItemBinding binding = this.binding;
                FolderListAdapter folderListAdapter = adapter;
                Intrinsics.checkNotNullParameter(folder, "$this_with");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(folderListAdapter, "this$0");
                // By the time this listener runs, the CheckBox has already toggled itself, so its
                // current state is the user's new choice and is copied as is.
                folder.isSelected = ((CheckBox) binding.checkbox).isChecked();
                ((AddVideosToPlaylistActivity) folderListAdapter.activity).updateSelectAll();
                break;
            default:
                ItemBinding itemBinding = this.binding;
                FolderItem item = this.item;
                FolderListAdapter owner = this.adapter;
                Intrinsics.checkNotNullParameter(itemBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(item, "$this_with");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((CheckBox) itemBinding.checkbox).setChecked(!((CheckBox) itemBinding.checkbox).isChecked());
                // The row click does not toggle the box by itself, so the line above flips it;
                // reading it back afterwards keeps item and checkbox in agreement.
                item.isSelected = ((CheckBox) itemBinding.checkbox).isChecked();
                ((AddVideosToPlaylistActivity) owner.activity).updateSelectAll();
                break;
        }
    }
}
