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
import app.checks.NullChecks;
import app.compat.ColorCompat;
import app.drawable.DrawableCompatHelper;
import app.gesture.ExtFunctionsKt;
import app.imagerequest.ImageRequestOptions;
import app.model.FolderItem;
import app.strings.TextSearch;

/**
 * Lists folders with checkboxes for adding to a playlist. Selection changes are reported to the
 * host activity.
 */
public final class FolderListAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public boolean showChecked = false;
    /**
     * Initial checkbox state for every row unless showChecked is set.
     */
    public boolean defaultChecked;
    public FolderSelectionHost activity;

    /**
     * The host activity is stored as the selection host. SelectionClickListener casts it back to
     * AddVideosToPlaylistActivity.
     */
    public FolderListAdapter(ArrayList list, AddVideosToPlaylistActivity playlistActivity) {
        NullChecks.checkParameter(list, "list");
        this.items = list;
        this.activity = playlistActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int i) {
        NullChecks.checkParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_2, parent, false);
        // missingId is advanced before each lookup, so on failure it holds the id of the first
        // view not found.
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
                                        ItemBinding binding = new ItemBinding((ConstraintLayout) inflate, checkBox, folderIcon, folderNameLayout, relativeLayout, thumbnail, folderName, videoName, videoSize, 9);
                                        return new ConstraintViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A layout lacking any required view fails here with that view's resource name, rather
        // than later at bind time.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) itemViewHolder;
        FolderItem folder = (FolderItem) this.items.get(i);
        ItemBinding binding = constraintViewHolder.binding;
        String formatFileSize = Formatter.formatFileSize(constraintViewHolder.itemView.getContext(), folder.size);
        ((TextView) binding.nameText).setText(folder.displayName);
        ((TextView) binding.sizeText).setText(formatFileSize);
        ((TextView) binding.folderNameText).setText(folder.getFolderName());
        String folderName = folder.getFolderName();
        NullChecks.checkValue(folderName, "folderName");
        int shareIconRes = ExtFunctionsKt.getShareIconRes(folderName);
        ((ImageView) constraintViewHolder.binding.folderIcon).setImageResource(shareIconRes);
        ImageRequestOptions request = com.bumptech.glide.b_2.e(constraintViewHolder.itemView.getContext()).f(folder.thumbnailPath);
        Context context = constraintViewHolder.itemView.getContext();
        Object lock = ColorCompat.lock;
        ((com.bumptech.glide.m_2) request.placeholder(DrawableCompatHelper.getDrawable(context, R.drawable.ic_thumb_place))).w((RoundedImageView) binding.thumbnail);
        ((CheckBox) binding.checkbox).setChecked(this.defaultChecked);
        if (this.showChecked) {
            ((CheckBox) binding.checkbox).setChecked(folder.selected);
        }
        ((CheckBox) binding.checkbox).setOnClickListener(new SelectionClickListener(folder, binding, this, i));
        constraintViewHolder.itemView.setOnClickListener(new SelectionClickListener(binding, folder, this, i));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * An empty text returns the same list instance. Otherwise a new list holds the names
     * containing the text, ignoring case in the default locale.
     */
    public final ArrayList filterPlaces(String text, ArrayList places) {
        NullChecks.checkParameter(places, "places");
        NullChecks.checkParameter(text, "text");
        if (!TextUtils.isEmpty(text)) {
            Locale locale = Locale.getDefault();
            NullChecks.checkValue(locale, "getDefault()");
            String lowerCase = text.toLowerCase(locale);
            NullChecks.checkValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            ArrayList<FolderItem> matches = new ArrayList<>();
            for (FolderItem next : (ArrayList<FolderItem>) places) {
                String displayName = next.displayName;
                NullChecks.checkValue(displayName, "listItems.displayName");
                Locale itemLocale = Locale.getDefault();
                NullChecks.checkValue(itemLocale, "getDefault()");
                String lowerName = displayName.toLowerCase(itemLocale);
                NullChecks.checkValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                if (TextSearch.contains(lowerName, lowerCase)) {
                    matches.add(next);
                }
            }
            places = matches;
        }
        return places;
    }
}
