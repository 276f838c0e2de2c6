package app.folders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;

import java.util.ArrayList;
import java.util.List;

import j9.FolderItem;
import j9.PlaylistInfo;
import j9.VideoFolder;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.DialogActionListener;

import y0.d1_2;
import y0.g0_2;

/**
 * Playlist screen adapter. Position 0 is always the header row (ad slot plus add button), and
 * every later item is a playlist folder drawn as a list or grid row.
 */
public final class PlaylistAdapter extends g0_2 {

    public final ItemClickListener itemClickListener;
    public ArrayList items;
    public final Context context;
    public boolean listMode = true;
    public final int gridViewType = 1;
    public final int adViewType = 2;

    /**
     * items must already hold the header entry at index 0, because b() gives position 0 the header
     * type whatever that entry holds.
     */
    public PlaylistAdapter(ArrayList items, FragmentActivity context, ItemClickListener mItemClickListener) {
        z9.e_2.i(mItemClickListener, "mItemClickListener");
        this.items = items;
        this.context = context;
        itemClickListener = mItemClickListener;
    }

    @Override
    public final d1_2 f(RecyclerView parent, int viewType) {
        z9.e_2.i(parent, "parent");
        // Type 0 is a list row and adViewType is the header. Any other type, here gridViewType,
        // uses the grid layout. List and grid rows share PlaylistViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.playlist_item, parent, false);
            z9.e_2.h(view, "from(context)\n          \u2026list_item, parent, false)");
            return new PlaylistViewHolder(view);
        } else if (viewType == adViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ads_play_list_item, parent, false);
            z9.e_2.h(view, "from(context)\n          \u2026list_item, parent, false)");
            return new AddPlaylistViewHolder(view);
        } else {
            View view;
            view = LayoutInflater.from(context).inflate(
                    R.layout.playlist_grid_item, parent, false
                    );

            z9.e_2.h(view, "from(context).inflate(\n \u2026lse\n                    )");
            return new PlaylistViewHolder(view);
        }
    }

    // Position 0 holds the ad/header row; the rest follow the list or grid mode
    @Override
    public final int b(int position) {
        return position == 0 ? adViewType : listMode ? 0 : gridViewType;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void e(d1_2 holder, int position) {
        if (holder instanceof PlaylistViewHolder) {
            PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
            // Only positions from 1 up reach this branch. Either the playlist or the video list of
            // the folder may be null, and each part is then left unbound.
            VideoFolder folder = (VideoFolder) this.items.get(position);
            PlaylistInfo playlist = folder.playlist;
            List videos = folder.videos;
            if (playlist != null) {
                playlistViewHolder.playlistName.setText(playlist.name);
                // Only the playlist named exactly "Favourite Videos" loses the overflow menu. 8 is
                // View.GONE and 0 is View.VISIBLE.
                if (z9.e_2.a(playlist.name, "Favourite Videos")) {
                    playlistViewHolder.menuMore.setVisibility(8);
                } else {
                    playlistViewHolder.menuMore.setVisibility(0);
                }
            }

            if (videos != null) {
                String count = String.valueOf(videos.size());
                playlistViewHolder.videoCount.setText(count);
                // An empty playlist shows the placeholder. Otherwise the first video's uri
                // supplies the thumbnail.
                if (videos.isEmpty()) {
                    playlistViewHolder.thumbnail.setImageResource(R.drawable.ic_thumb_place);
                } else {
                    ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.e(this.context).f(((FolderItem) videos.get(0)).uri).h()).w(playlistViewHolder.thumbnail);
                }
            }
            // Both listeners capture the position and playlist as of this bind.
            playlistViewHolder.menuMore.setOnClickListener(new ActionClickListener(position, 1, this));
            playlistViewHolder.a.setOnClickListener(new DialogActionListener(1, this, playlist));
        } else if (holder instanceof AddPlaylistViewHolder) {
            AddPlaylistViewHolder addPlaylistViewHolder = (AddPlaylistViewHolder) holder;
            // The header reads its ad from the entry at index 0, the same entry that occupies the
            // header position.
            c6.b_2 nativeAd = ((VideoFolder) this.items.get(0)).nativeAd;
            if (nativeAd != null) {
                c6.d adView = com.bumptech.glide.d.e(context, R.layout.native_top_home_ad_new);
                if (adView != null) {
                    com.bumptech.glide.d.h(nativeAd, adView);
                    addPlaylistViewHolder.nativeAdFrame.addView(adView);
                    addPlaylistViewHolder.nativeAdFrame.setVisibility(0);
                }
            } else {
                // With no ad, any previously added ad view is cleared from the frame.
                addPlaylistViewHolder.nativeAdFrame.removeAllViews();
            }
            // The header entry is excluded from the count. For example, 4 items show " (3)".
            addPlaylistViewHolder.playlistCount.setText(" (" + (this.items.size() - 1) + ')');
            addPlaylistViewHolder.addButton.setOnClickListener(new ActionClickListener3(this, 2));
        }
    }

    /**
     * Does nothing on an empty list or when index 0 already carries an ad. An index-0 entry with
     * neither videos nor playlist is replaced; otherwise the folder is pushed in front of it.
     */
    public final void insertTopItem(VideoFolder folder) {
        if (this.items.size() > 0 && ((VideoFolder) this.items.get(0)).nativeAd == null) {
            if (((VideoFolder) this.items.get(0)).videos == null && ((VideoFolder) this.items.get(0)).playlist == null) {
                this.items.remove(0);
            }
            this.items.add(0, folder);
            // The size is taken after the remove and insert.
            int size = this.items.size();
            a.b(0, size);
        }
    }
}
