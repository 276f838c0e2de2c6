/*
 * Serves two lists from one adapter, chosen by which constructor runs: mode 0 lists scanned
 * folders so each can be hidden or shown, and mode 1 lists video search results with the query
 * highlighted. The two Object fields change meaning with the mode. In mode 0, hostOrListener is
 * the settings activity, used as Context, and hostOrQuery is the VideoViewModel; in mode 1 they
 * are the SearchHost and the current query string. Each override switches on viewMode, so the
 * holder created and the holder cast in onBindViewHolder match. Hide and show clicks go to
 * VisibilityClickListener, which reads the same fields.
 */
package app.folders;

import android.content.Context;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import androidx.core.content.ContextCompat;
import app.ads2.PrefsManager;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.FolderItem;
import app.model.VideoItem;

import app.jobs.VideoViewModel;

import app.listeners.ClickHandler;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

public final class VideoListAdapter extends RecyclerView.Adapter {

   public final Object hostOrListener;
   /**
    * Starts as "" in search mode, where an empty query turns highlighting off. The field is not
    * final, so a new query can be set before the list is redrawn.
    */
   public Object hostOrQuery;
   // 0 lists hidden folders, any other mode lists search results
   public final int viewMode;
   /**
    * Holds FolderItem entries in mode 0 and VideoItem entries in mode 1; the casts in
    * onBindViewHolder depend on this.
    */
   public ArrayList items;

   public VideoListAdapter(ArrayList items, SettingsActivity activity, VideoViewModel viewModel) {
      this.viewMode = 0;
      this.items = items;
      this.hostOrListener = activity;
      this.hostOrQuery = viewModel;
   }

   public VideoListAdapter(ArrayList items, SearchHost itemClick) {
      this.viewMode = 1;
      Intrinsics.checkNotNullParameter(itemClick, "itemClick");
      this.items = items;
      this.hostOrListener = itemClick;
      this.hostOrQuery = "";
   }

   @Override
   public final int getItemCount() {
      switch(this.viewMode) {
      case 0:
         return this.items.size();
      default:
         return this.items.size();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder = null;
      switch(this.viewMode) {
      case 0:
         // In mode 0 the activity is the Context used for inflation; the search branch takes its
         // Context from the parent instead.
         View view = LayoutInflater.from((Context)this.hostOrListener).inflate(R.layout.hidden_videos_item, parent, false);
         holder = new HiddenVideoViewHolder(view);
         return holder;
      default:
         Intrinsics.checkNotNullParameter(parent, "parent");
         app.video.VideoItemHolder binding = app.video.VideoItemHolder.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
         ListItemViewHolder listHolder = new ListItemViewHolder(binding);
         holder = listHolder;

         return holder;
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch(this.viewMode) {
      case 0:
         HiddenVideoViewHolder hiddenVideoViewHolder = (HiddenVideoViewHolder)holder;
         FolderItem video = (FolderItem)this.items.get(position);
         hiddenVideoViewHolder.titleView.setSelected(true);
         hiddenVideoViewHolder.titleView.setText(video.folderPath);
         // "-" means no hidden entry is stored for this folder
         if (PrefsManager.getInstance((Context)this.hostOrListener).getString("HiddenVideoKey" + video.folderPath, "-").equals("-")) {
            // Not hidden: strike-through (paint flag 16, Paint.STRIKE_THRU_TEXT_FLAG) is cleared,
            // style 0 is normal, and only the hide button is visible.
            TextView titleView = hiddenVideoViewHolder.titleView;
            titleView.setPaintFlags(titleView.getPaintFlags() & ~16);
            hiddenVideoViewHolder.titleView.setTypeface(null, 0);
            hiddenVideoViewHolder.hideButton.setVisibility(View.VISIBLE);
            hiddenVideoViewHolder.showButton.setVisibility(View.INVISIBLE);
         } else {
            // Hidden: strike-through is set, style 1 is bold, and only the show button is visible.
            // Both branches set every attribute because holders are recycled between rows.
            TextView titleView = hiddenVideoViewHolder.titleView;
            titleView.setPaintFlags(titleView.getPaintFlags() | 16);
            hiddenVideoViewHolder.titleView.setTypeface(null, 1);
            hiddenVideoViewHolder.hideButton.setVisibility(View.INVISIBLE);
            hiddenVideoViewHolder.showButton.setVisibility(View.VISIBLE);
         }

         // Both buttons get a listener on each bind; the visibility set above decides which one
         // can be tapped.
         hiddenVideoViewHolder.hideButton.setOnClickListener(new VisibilityClickListener(this, video, position, 0));
         hiddenVideoViewHolder.showButton.setOnClickListener(new VisibilityClickListener(this, video, position, 1));
         break;
      default:
         ListItemViewHolder listViewHolder = (ListItemViewHolder)holder;
         VideoItem videoItem = (VideoItem)this.items.get(position);
         SpannableString spannableString = null;
         // A non-empty query builds a span over the title. An empty one leaves spannableString
         // null, so the plain title is shown.
         if (!Intrinsics.areEqual((String)this.hostOrQuery, "")) {
            String query = (String)this.hostOrQuery;
            if (query != null) {
               spannableString = new SpannableString(videoItem.getTitle());
               // The query is quoted, so characters such as '.' or '*' match literally, and flag 2
               // (Pattern.CASE_INSENSITIVE) ignores case: the query "cat" on the title "Cat and
               // catalog" highlights both "Cat" and "cat".
               Matcher matcher = Pattern.compile(Pattern.quote(query), 2).matcher(videoItem.getTitle());
               while(matcher.find()) {
                  // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each match gets its own
                  // background span in the primary colour.
                  spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(listViewHolder.itemView.getContext(), R.color.colorPrimary)),
                          matcher.start(), matcher.end(), 33);
               }
            }
         }

         if (spannableString != null) {
            ((TextView)listViewHolder.binding.fallback).setText(spannableString);
         } else {
            ((TextView)listViewHolder.binding.fallback).setText(videoItem.getTitle());
         }

         // Search rows hide the folder-name area and the menu button; 8 is View.GONE.
         View folderNameLayout = (LinearLayout)listViewHolder.binding.settings;
         Intrinsics.checkNotNullExpressionValue(folderNameLayout, "holder.binding.layoutFolderName");
         folderNameLayout.setVisibility(8);
         View menuMore = (ImageView)listViewHolder.binding.extra;
         Intrinsics.checkNotNullExpressionValue(menuMore, "holder.binding.videoMenuMore");
         menuMore.setVisibility(8);
         ((TextView)listViewHolder.binding.bounds).setText(Formatter.formatFileSize(listViewHolder.itemView.getContext(), videoItem.getSize()));
         // The modification time goes into the thumbnail request alongside the path.
         Object signature = videoItem.dateModified;
         Context context = listViewHolder.itemView.getContext();
         // The placeholder shows while the thumbnail loads. Because the signature is part of
         // Glide's cache key, a file at the same path with a new modification time gets a fresh
         // thumbnail instead of the cached one.
         Glide.with(context).load(videoItem.getPath())
                 .signature(new ObjectKey(signature))
                 .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_thumb_place))
                 .into((ImageView)listViewHolder.binding.cover);

         View starSelected = (ImageView)listViewHolder.binding.description;
         Intrinsics.checkNotNullExpressionValue(starSelected, "holder.binding.starSelected");
         // The star shows only for favourites: 0 is visible and 8 is gone.
         starSelected.setVisibility(!videoItem.isFavourite ? 8 : 0);
         // ClickHandler receives this adapter, the item, its bind-time position and the holder.
         listViewHolder.itemView.setOnClickListener(new ClickHandler(this, videoItem, position, listViewHolder, 1));
         break;
      }
   }
}
