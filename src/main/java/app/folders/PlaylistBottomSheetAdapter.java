/*
 * Lists the videos of a playlist inside the player screen and gives the row whose path equals
 * currentPath its own layout. getItemViewType compares each VideoItem's path with currentPath,
 * onCreateViewHolder inflates CurrentVideoViewHolder for a match and VideoItemViewHolder
 * otherwise, and onBindViewHolder fills either one from the same videos list. Only rows of the
 * second kind get a click listener, which receives the position and this adapter.
 */
package app.folders;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;

import app.model.VideoItem;

import com.bumptech.glide.Glide;

import app.listeners.ActionClickListener;

import com.google.android.exoplayer2.ExoPlayer;
import androidx.core.content.ContextCompat;

public final class PlaylistBottomSheetAdapter extends RecyclerView.Adapter {
    public ArrayList videos;
    public String currentPath;
    public Context context;
    public ExoPlayer sortFilter;
    public final VideoPlayerActivity callback;
    public static boolean hasCurrentVideo = false;

    // 1 marks the row of the video that is currently playing
    @Override
    public final int getItemViewType(int position) {
        // Compares whole path strings, so any entry that shares the current path also gets type 1.
        // getPath() must not return null, since equals is called on it.
        return ((VideoItem) videos.get(position)).getPath().equals(currentPath) ? 1 : 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.current_playing_playlist_bs_item, parent, false);
            return new CurrentVideoViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.playlist_bs_item, parent, false);
            return new VideoItemViewHolder(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        sortFilter = app.gesture.AppState.sessionInfo;
        VideoItem video = (VideoItem) videos.get(position);
        long size = ((VideoItem) videos.get(position)).getSize();

        // Checks the holder's exact class, which matches the type chosen in onCreateViewHolder.
        if (holder.getClass() == CurrentVideoViewHolder.class) {
            CurrentVideoViewHolder currentVideoViewHolder = (CurrentVideoViewHolder) holder;

            ((TextView) currentVideoViewHolder.binding.videoName).setText(app.gesture.VideoUtils.getFileNameWithoutExtension(new File(video.getPath())));
            ((TextView) currentVideoViewHolder.binding.videoSize).setText(Formatter.formatFileSize(context, Long.parseLong(String.valueOf(size))));
            // The current row loads its thumbnail with no placeholder and gets no click listener
            // from this adapter.
            Glide.with(context).load(video.getPath()).into((ImageView) currentVideoViewHolder.binding.thumbnailImage);
        } else {
            VideoItemViewHolder videoItemViewHolder = (VideoItemViewHolder) holder;

            ((TextView) videoItemViewHolder.binding.videoName).setText(app.gesture.VideoUtils.getFileNameWithoutExtension(new File(video.getPath())));
            ((TextView) videoItemViewHolder.binding.videoSize).setText(Formatter.formatFileSize(context, Long.parseLong(String.valueOf(size))));

            Context placeholderContext = context;

            Glide.with(context).load(video.getPath())
                    .placeholder(ContextCompat.getDrawable(placeholderContext, R.drawable.ic_thumb_place))
                    .into((ImageView) videoItemViewHolder.binding.thumbnailImage);

            // The position is captured at bind time, so it stays right only while the list is not
            // changed without a rebind.
            videoItemViewHolder.itemView.setOnClickListener(new ActionClickListener(position, 2, this));
        }
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    /**
     * context and callback are both the player activity. currentPath is read on every
     * getItemViewType call, so after changing it the list must be redrawn for rows to change type.
     */
    public PlaylistBottomSheetAdapter(VideoPlayerActivity context, ArrayList videos, String currentPath, VideoPlayerActivity callback) {
        this.context = context;
        this.videos = videos;
        this.currentPath = currentPath;
        this.callback = callback;
    }
}
