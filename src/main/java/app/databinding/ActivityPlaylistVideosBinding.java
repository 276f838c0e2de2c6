/*
 * inflate builds activity_playlist_videos without a parent, and the constructor looks up seven
 * views by id without checking them, so a missing id leaves its field null until something uses
 * it. Three fields are second names for views already held: the same objects, not copies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;

/**
 * View binding of activity_playlist_videos (PlaylistVideosActivity): the playlist's toolbar, the
 * add-videos buttons, the ad-break overlay, the empty-state views and the list.
 */
public final class ActivityPlaylistVideosBinding {
    public final View root;
    public final Toolbar playlistToolbar;
    public final ImageButton btnAddVideos;
    public final Button addVideoBtn;
    public final RelativeLayout adBreakLayout;
    public final TextView emptyTextView;
    public final ImageView emptyImageView;
    public final RecyclerView recyclerView;
    /** The names the playlist screen's listeners give these views. */
    public final Toolbar toolbar;
    public final RelativeLayout loadingLayout;
    public final ImageButton actionButton;

    private ActivityPlaylistVideosBinding(View root) {
        this.root = root;
        playlistToolbar = root.findViewById(R.id.playlistToolbar);
        btnAddVideos = root.findViewById(R.id.btnAddVideos);
        addVideoBtn = root.findViewById(R.id.addVideoBtn);
        adBreakLayout = root.findViewById(R.id.adBreakLayout);
        emptyTextView = root.findViewById(R.id.emptyTextView);
        emptyImageView = root.findViewById(R.id.emptyImageView);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Same object as playlistToolbar, so a change through either name shows on the one view.
        toolbar = playlistToolbar;
        // loadingLayout is the ad-break overlay itself; showing or hiding it under one name does
        // so under the other.
        loadingLayout = adBreakLayout;
        actionButton = btnAddVideos;
    }

    public static ActivityPlaylistVideosBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent; the caller attaches getRoot() itself.
        return new ActivityPlaylistVideosBinding(inflater.inflate(R.layout.activity_playlist_videos, null, false));
    }

    public View getRoot() {
        return root;
    }
}
