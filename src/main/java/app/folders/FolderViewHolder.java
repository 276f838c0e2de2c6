/*
 * Row holder for folder list items. It keeps the name and file-count text views, a selection
 * checkbox, a more-options icon and the folder icon, all found in the item layout at construction.
 * These lookups are unchecked, so an ID missing from the layout leaves its field null.
 */
package app.folders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public TextView folderName;
    public TextView fileCount;
    public CheckBox checkBox;
    public ImageView menuMore;
    public ImageView folderIcon;

    public FolderViewHolder(View itemView) {
        super(itemView);

        folderName = itemView.findViewById(R.id.folderName);
        fileCount = itemView.findViewById(R.id.noOfFiles);
        checkBox = itemView.findViewById(R.id.checkbox);
        menuMore = itemView.findViewById(R.id.folderMenuMore);
        folderIcon = itemView.findViewById(R.id.folderImageIcon);
    }
}
