/*
 * Holds the nine views of one add-videos row in final fields set once by the constructor; nothing
 * here finds or inflates views, so the caller passes each one and a null passed in stays null.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

/** View binding of video_item_2, the add-videos row (FolderListAdapter builds it). */
public final class ItemBinding {
    public final ConstraintLayout root;
    public final CheckBox checkbox;
    public final ImageView folderIcon;
    public final LinearLayout folderNameLayout;
    public final RelativeLayout relativeLayout;
    public final RoundedImageView thumbnail;
    public final TextView folderNameText;
    public final TextView nameText;
    public final TextView sizeText;

    /**
     * Arguments go in field order; folderNameText, nameText and sizeText share a type, so swapping
     * two of them still compiles but shows text in the wrong place.
     */
    public ItemBinding(ConstraintLayout root, CheckBox checkbox, ImageView folderIcon, LinearLayout folderNameLayout,
                       RelativeLayout relativeLayout, RoundedImageView thumbnail, TextView folderNameText,
                       TextView nameText, TextView sizeText) {
        this.root = root;
        this.checkbox = checkbox;
        this.folderIcon = folderIcon;
        this.folderNameLayout = folderNameLayout;
        this.relativeLayout = relativeLayout;
        this.thumbnail = thumbnail;
        this.folderNameText = folderNameText;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }
}
