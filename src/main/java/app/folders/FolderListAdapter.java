/*
 * RecyclerView adapter showing FolderItem entries for AddVideosToPlaylistActivity. Each row is
 * inflated from video_item_2, and its child views are gathered into an ItemBinding held by a
 * ConstraintViewHolder. Binding fills in the display name, formatted size, folder name, folder
 * icon and a Glide thumbnail, then sets the checkbox from defaultChecked or, when showChecked is
 * on, from the item's isSelected. Clicks on the checkbox or on the whole row go to
 * SelectionClickListener, which updates isSelected and asks the activity to refresh its select-all
 * state. filterPlaces is a separate name filter that returns a list and does not change items.
 */
package app.folders;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.AddVideosToPlaylistActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.binding.ItemBinding;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import app.gesture.ExtFunctionsKt;
import app.model.FolderItem;

public final class FolderListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; getItemCount and onBindViewHolder read it by index and cast each entry, so it
     * must hold only FolderItem.
     */
    public ArrayList items;
    /**
     * When true, each row's checkbox shows the item's own isSelected; when false, every row shows
     * defaultChecked.
     */
    public boolean showChecked = false;
    /**
     * Checked state applied to every row first on each bind; with showChecked off it is the only
     * state shown.
     */
    public boolean defaultChecked;
    public AddVideosToPlaylistActivity activity;

    public FolderListAdapter(ArrayList list, AddVideosToPlaylistActivity playlistActivity) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        this.activity = playlistActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_2, parent, false);
        // missingId always holds the ID passed to the next call below. When a result is null, the
        // nested ifs fall through with it still set, so the exception names exactly that view.
        int missingId = R.id.checkbox;
        CheckBox checkBox = (CheckBox) com.bumptech.glide.e_2.j(inflate, R.id.checkbox);
        if (checkBox != null) {
            missingId = R.id.ivFolderIcon;
            ImageView folderIcon = (ImageView) com.bumptech.glide.e_2.j(inflate, R.id.ivFolderIcon);
            if (folderIcon != null) {
                missingId = R.id.layoutFolderName;
                LinearLayout folderNameLayout = (LinearLayout) com.bumptech.glide.e_2.j(inflate, R.id.layoutFolderName);
                if (folderNameLayout != null) {
                    missingId = R.id.relativeLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.e_2.j(inflate, R.id.relativeLayout);
                    if (relativeLayout != null) {
                        missingId = R.id.thumbnailImage;
                        RoundedImageView thumbnail = (RoundedImageView) com.bumptech.glide.e_2.j(inflate, R.id.thumbnailImage);
                        if (thumbnail != null) {
                            missingId = R.id.tvFolderName;
                            TextView folderName = (TextView) com.bumptech.glide.e_2.j(inflate, R.id.tvFolderName);
                            if (folderName != null) {
                                missingId = R.id.videoName;
                                TextView videoName = (TextView) com.bumptech.glide.e_2.j(inflate, R.id.videoName);
                                if (videoName != null) {
                                    missingId = R.id.videoSize;
                                    TextView videoSize = (TextView) com.bumptech.glide.e_2.j(inflate, R.id.videoSize);
                                    if (videoSize != null) {
                                        // Every one of the eight children is non-null here. The
                                        // inflated root is cast to ConstraintLayout, which the
                                        // layout's root must be.
                                        ItemBinding binding = new ItemBinding((ConstraintLayout) inflate, checkBox, folderIcon, folderNameLayout, relativeLayout, thumbnail, folderName, videoName, videoSize);
                                        return new ConstraintViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child came back null. getResourceName turns the numeric ID into
        // its readable resource name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) itemViewHolder;
        FolderItem folder = (FolderItem) this.items.get(i);
        ItemBinding binding = constraintViewHolder.binding;
        // Turns the folder's byte count into human-readable units, using the row's context for the
        // locale.
        String formatFileSize = Formatter.formatFileSize(constraintViewHolder.itemView.getContext(), folder.size);
        ((TextView) binding.nameText).setText(folder.displayName);
        ((TextView) binding.sizeText).setText(formatFileSize);
        ((TextView) binding.folderNameText).setText(folder.getFolderName());
        String folderName = folder.getFolderName();
        Intrinsics.checkNotNullExpressionValue(folderName, "folderName");
        // The icon resource is chosen from the folder name by getShareIconRes;
        // checkNotNullExpressionValue above throws first if the name is null.
        int shareIconRes = ExtFunctionsKt.getShareIconRes(folderName);
        ((ImageView) constraintViewHolder.binding.folderIcon).setImageResource(shareIconRes);
        Context context = constraintViewHolder.itemView.getContext();
        // A placeholder drawable shows until Glide finishes loading the thumbnail from the item's
        // path.
        Glide.with(context).load(folder.path)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_thumb_place))
                .into((RoundedImageView) binding.thumbnail);
        ((CheckBox) binding.checkbox).setChecked(this.defaultChecked);
        // Holders are reused, so the checkbox is first reset to defaultChecked on every bind; when
        // showChecked is set, the item's own flag then overrides that reset.
        if (this.showChecked) {
            ((CheckBox) binding.checkbox).setChecked(folder.isSelected);
        }
        ((CheckBox) binding.checkbox).setOnClickListener(new SelectionClickListener(folder, binding, this, i));
        // The two listeners differ only in the order of their constructor arguments. The
        // checkbox's listener copies the box's new state, while the row's listener first flips the
        // box itself.
        constraintViewHolder.itemView.setOnClickListener(new SelectionClickListener(binding, folder, this, i));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Empty text returns places itself, unchanged. Otherwise a new list is returned with the items
     * whose displayName contains text, both lowercased in the default locale. Example: "Cam"
     * matches "My camera" but not "Downloads".
     */
    public final ArrayList filterPlaces(String text, ArrayList places) {
        Intrinsics.checkNotNullParameter(places, "places");
        Intrinsics.checkNotNullParameter(text, "text");
        if (!TextUtils.isEmpty(text)) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = text.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            ArrayList<FolderItem> matches = new ArrayList<>();
            for (FolderItem next : (ArrayList<FolderItem>) places) {
                String displayName = next.displayName;
                Intrinsics.checkNotNullExpressionValue(displayName, "listItems.displayName");
                Locale itemLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(itemLocale, "getDefault()");
                String lowerName = displayName.toLowerCase(itemLocale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                if (lowerName.contains(lowerCase)) {
                    matches.add(next);
                }
            }
            places = matches;
        }
        return places;
    }
}
