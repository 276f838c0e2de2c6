/*
 * Adapts a list of VideoFolder entries to a RecyclerView of playlists. Position 0 is a header with
 * an optional native ad, the playlist count and an add button, and every other position shows one
 * playlist as a list or grid row. getItemViewType picks the layout from the position and listMode,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it from the same
 * items list. Clicks go to ActionClickListener, DialogActionListener and ActionClickListener3,
 * each given this adapter. The items list is kept by reference, so insertTopItem changes the
 * caller's list too.
 */
package app.folders;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FolderItem;
import app.model.PlaylistInfo;
import app.model.VideoFolder;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.DialogActionListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

public final class PlaylistAdapter extends RecyclerView.Adapter {

    public final ItemClickListener itemClickListener;
    public ArrayList items;
    public final Context context;
    /**
     * Read by getItemViewType on each call: true gives view type 0 (the row layout) and false
     * gives gridViewType, so a change shows once the rows are rebound.
     */
    public boolean listMode = true;
    /**
     * onCreateViewHolder has no branch of its own for this value: every type other than 0 and
     * adViewType falls to the grid branch.
     */
    public final int gridViewType = 1;
    public final int adViewType = 2;

    public PlaylistAdapter(ArrayList items, FragmentActivity context, ItemClickListener mItemClickListener) {
        Intrinsics.checkNotNullParameter(mItemClickListener, "mItemClickListener");
        this.items = items;
        this.context = context;
        itemClickListener = mItemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // List rows and grid rows both produce PlaylistViewHolder and differ only in layout, so
        // onBindViewHolder handles them the same way.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.playlist_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(context)\n          \u2026list_item, parent, false)");
            return new PlaylistViewHolder(view);
        } else if (viewType == adViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ads_play_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(context)\n          \u2026list_item, parent, false)");
            return new AddPlaylistViewHolder(view);
        } else {
            View view;
            view = LayoutInflater.from(context).inflate(
                    R.layout.playlist_grid_item, parent, false
                    );

            Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(\n \u2026lse\n                    )");
            return new PlaylistViewHolder(view);
        }
    }

    // Position 0 holds the ad/header row; the rest follow the list or grid mode
    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? adViewType : listMode ? 0 : gridViewType;
    }

    @Override
    public final int getItemCount() {
        // Includes the header entry, so three playlists plus the header give 4.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaylistViewHolder) {
            PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
            // The item is cast to VideoFolder without a check, so items must hold only VideoFolder
            // entries.
            VideoFolder folder = (VideoFolder) this.items.get(position);
            PlaylistInfo playlist = folder.playlist;
            List videos = folder.videos;
            if (playlist != null) {
                playlistViewHolder.playlistName.setText(playlist.playlistName);
                // Only the playlist named exactly "Favourite Videos" hides its menu (8 is
                // View.GONE). The else branch restores it (0 is View.VISIBLE) because a recycled
                // holder may last have shown the favourites row.
                if (Intrinsics.areEqual(playlist.playlistName, "Favourite Videos")) {
                    playlistViewHolder.menuMore.setVisibility(8);
                } else {
                    playlistViewHolder.menuMore.setVisibility(0);
                }
            }

            // A null videos list leaves the count and thumbnail a recycled holder showed before.
            // An empty list shows the placeholder; otherwise the first video's file is loaded
            // centre-cropped.
            if (videos != null) {
                String count = String.valueOf(videos.size());
                playlistViewHolder.videoCount.setText(count);
                if (videos.isEmpty()) {
                    playlistViewHolder.thumbnail.setImageResource(R.drawable.ic_thumb_place);
                } else {
                    Glide.with(this.context).load(new File(((FolderItem) videos.get(0)).path)).centerCrop().into(playlistViewHolder.thumbnail);
                }
            }
            // Both listeners capture this adapter, and the menu listener also captures the
            // bind-time position, so they act on the row as it was when bound.
            playlistViewHolder.menuMore.setOnClickListener(new ActionClickListener(position, 1, this));
            playlistViewHolder.itemView.setOnClickListener(new DialogActionListener(1, this, playlist));
        } else if (holder instanceof AddPlaylistViewHolder) {
            AddPlaylistViewHolder addPlaylistViewHolder = (AddPlaylistViewHolder) holder;
            // The ad is read from the header entry at index 0, where this holder type is placed.
            NativeAd nativeAd = ((VideoFolder) this.items.get(0)).nativeAd;
            // Without an ad the frame is emptied but its visibility is left as it was.
            if (nativeAd != null) {
                NativeAdView adView = com.bumptech.glide.d.e(context, R.layout.native_top_home_ad_new);
                if (adView != null) {
                    com.bumptech.glide.d.h(nativeAd, adView);
                    // Old views are removed before the new ad is added, so a rebound header never
                    // holds two ad views.
                    addPlaylistViewHolder.nativeAdFrame.removeAllViews();
                    addPlaylistViewHolder.nativeAdFrame.addView(adView);
                    addPlaylistViewHolder.nativeAdFrame.setVisibility(0);
                }
            } else {
                addPlaylistViewHolder.nativeAdFrame.removeAllViews();
            }
            // Subtracts one for the header entry, so with 4 items the header reads " (3)".
            addPlaylistViewHolder.playlistCount.setText(" (" + (this.items.size() - 1) + ')');
            addPlaylistViewHolder.addButton.setOnClickListener(new ActionClickListener3(this, 2));
        }
    }

    /**
     * Acts only when the list is non-empty and its first entry has no native ad. If that entry
     * also has neither videos nor playlist, it is replaced by folder; otherwise folder is placed
     * in front of it and every entry shifts down one place. An empty list, or one whose first
     * entry holds an ad, is left as it is.
     */
    public final void insertTopItem(VideoFolder folder) {
        if (this.items.size() > 0 && ((VideoFolder) this.items.get(0)).nativeAd == null) {
            if (((VideoFolder) this.items.get(0)).videos == null && ((VideoFolder) this.items.get(0)).playlist == null) {
                this.items.remove(0);
            }
            this.items.add(0, folder);
            // A full redraw also updates the header count and the positions the click listeners
            // capture.
            notifyDataSetChanged();
        }
    }

    /** The name the playlist tab calls insertTopItem by. */
    public final void insertFirstItem(VideoFolder folder) {
        insertTopItem(folder);
    }

    /** The name the playlist tab's callbacks redraw the list by. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
