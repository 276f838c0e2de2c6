/*
 * RecyclerView adapter for a list of VideoItem entries mixing three row types chosen by
 * getItemViewType: native ad rows, date headers and videos. Video rows use a list or grid layout
 * according to isListView. They highlight searchQuery in the file name and show size, favourite
 * star, optional folder name and icon, and a Glide thumbnail keyed on the file's modification
 * time. With selectionMode on they show a checkbox instead of the menu icon. filter records the
 * query and returns a matching list, which setItems or replaceItems then loads. Removing, renaming
 * and changing IDs update items, notify the view and pass the change to VideoViewModel.
 */
package app.folders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.mp4player.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import app.callbacks.VideoItemCallback;
import app.callbacks.VideoItemListener;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.jobs.IndexedPairJob;
import app.jobs.VideoViewModel;
import app.listeners.ProgressListener;
import app.listeners.VideoClickListener;
import app.model.VideoItem;

public final class VideoFilesAdapter extends RecyclerView.Adapter {
    /**
     * Holds video, header and ad rows together. Row listeners capture positions into this list, so
     * every structural change must be followed by a notify call.
     */
    public ArrayList items;
    public final Context context;
    /**
     * Receives the deletes, renames and ID changes made through this adapter.
     */
    public final VideoViewModel repository;
    public final ProgressListener host;

    public final VideoItemListener listener;
    public final VideoItemCallback callback;

    /**
     * When true, video rows show the parent folder's name and its icon; fixed at construction.
     */
    public final boolean showFolderIcon;
    /**
     * When true, video rows show a checkbox bound to isSelected and hide the menu icon.
     */
    public boolean selectionMode= false;
    /** true: list rows (video_item); false: grid cells (video_grid_item). */
    public boolean isListView = true;
    /**
     * Last query passed to filter; a non-empty value is highlighted in file names at bind time.
     */
    public String searchQuery = "";

    public VideoFilesAdapter(ArrayList items, Context context, VideoViewModel repository, ProgressListener host, VideoItemListener listener,
                             boolean pShowFolderIcon, VideoItemCallback callback) {
        this.items = items;
        this.context = context;
        this.repository = repository;
        this.host = host;
        this.listener = listener;
        this.callback = callback;
        this.showFolderIcon = pShowFolderIcon;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // viewType values come from getItemViewType: 1 is a date header, 2 a native ad, and
        // anything else a video row.
        if (viewType == 1) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.date_item_view, parent, false);

            holder = new DateViewHolder(headerView);
        }else if( viewType == 2) {
            View adView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, parent, false);
            return new NativeAdViewHolder(adView);
        }else {


            View videoView;
            // isListView is read only when a holder is created; holders that already exist keep
            // the layout they were inflated with.
            if(isListView){
                videoView = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
            }else{
                videoView = LayoutInflater.from(context).inflate(R.layout.video_grid_item, parent, false);
            }

            holder = new VideoViewHolder(videoView);
        }
        return  holder;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final VideoItem item = (VideoItem) items.get(position);

        if (getItemViewType(position) == 0) {
            SpannableString highlightedText = null;
            // Every case-insensitive match of the query in the file name without its extension
            // gets a colorPrimary background. Pattern.quote makes characters such as "." or "("
            // match literally. Example: query "cat" on "Cat_cat" highlights 0–3 and 4–7.
            if (searchQuery!= null && !searchQuery.equals("")) {

                highlightedText =    new SpannableString(VideoUtils.getFileNameWithoutExtension(new File(item.getPath())));
                Pattern pattern = Pattern.compile(Pattern.quote(searchQuery),  Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(VideoUtils.getFileNameWithoutExtension(new File(item.getPath())));
                while (matcher.find()) {
                    highlightedText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


            if(  highlightedText!=null){
                ((VideoViewHolder) h).videoName.setText( highlightedText);
            }else {
                ((VideoViewHolder) h).videoName.setText(VideoUtils.getFileNameWithoutExtension(new File(item.getPath())));
            }


            if(item.isFavourite) {
                ((VideoViewHolder) h).starIcon.setVisibility(View.VISIBLE);
            }else{
                           ((VideoViewHolder) h).starIcon.setVisibility(View.GONE);

            }

            // The size goes through String.valueOf and Long.parseLong, so it must print as a plain
            // integer or NumberFormatException is thrown.
            String size = android.text.format.Formatter.formatFileSize(context,
                    Long.parseLong(String.valueOf(item.getSize()))
            );

            // The label is the parent directory's name, and a parent named "0" is shown as "Root".
            // Example: ".../0/a.mp4" gives "Root", ".../0/Movies/a.mp4" gives "Movies". A file
            // with no parent leaves the label empty.
            String fileFolderName="";
            File file = new File(((VideoItem) items.get(position)).getPath());
            if(file.getParentFile()!= null) {
                fileFolderName = file.getParentFile().getName();
                if(fileFolderName.equals("0")) fileFolderName = "Root";
            }


            VideoViewHolder vh = (VideoViewHolder) h;
            vh.videoSize.setText(size);


            if(showFolderIcon){
                ((VideoViewHolder) h).folderIcon.setVisibility(View.VISIBLE);

                // These fields come from unchecked lookups and may be null, so both the list and
                // the grid layout can pass through this code.
                if(vh.folderNameLayout!=null && vh.folderName!=null){
                    vh.folderNameLayout.setVisibility(View.VISIBLE);
                    vh.folderName.setText(fileFolderName);
                }

                int res = ExtFunctionsKt.getShareIconRes(fileFolderName);
                ((VideoViewHolder) h).folderIcon.setImageResource(res);
            }else{

                if(vh.folderNameLayout!=null) {
                    vh.folderNameLayout.setVisibility(View.GONE);
                    ((VideoViewHolder) h).folderIcon.setVisibility(View.GONE);
                }

                ((VideoViewHolder) h).folderIcon.setVisibility(View.GONE);
            }


            // Keying the cache on the file's last-modified time makes Glide load a fresh thumbnail
            // once the file changes on disk, instead of reusing the old one for the same path.
            Glide.with(context).load(item.getPath())
                    .signature(new ObjectKey(new File(item.getPath()).lastModified()))
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_thumb_place))
                    .into(((VideoViewHolder) h).thumbnailImage);

            //menu click listener
            ((VideoViewHolder) h).menuMore.setOnClickListener(new ListItemClickListener(VideoFilesAdapter.this, position, 0));

            // Both branches set the visibility of the checkbox and the menu icon, because a reused
            // holder may still carry the other mode's state.
            if (selectionMode) {
                ((VideoViewHolder) h).checkBox.setVisibility(View.VISIBLE);
                ((VideoViewHolder) h).checkBox.setChecked(((VideoItem) items.get(position)).isSelected);

                ((VideoViewHolder) h).menuMore.setVisibility(View.INVISIBLE);
            }
            else {
                ((VideoViewHolder) h).checkBox.setVisibility(View.GONE);
                ((VideoViewHolder) h).menuMore.setVisibility(View.VISIBLE);

            }

            ((VideoViewHolder) h).itemView.setOnClickListener(new VideoClickListener(VideoFilesAdapter.this, h, position));

            ((VideoViewHolder) h).checkBox.setOnClickListener(new ListItemClickListener(VideoFilesAdapter.this, position, 1));

            ((VideoViewHolder) h).itemView.setOnLongClickListener(new ItemLongClickListener(VideoFilesAdapter.this, position, 1));

        } else if(getItemViewType(position) == 1){
            // dateAdded is treated as seconds; multiplying by 1000 gives the milliseconds that
            // SimpleDateFormat and DateUtils expect.
            long timestamp = item.dateAdded*1000L;

            // The timestamp is formatted as a day string with the default-locale formatter and
            // parsed back with an English one. This drops the time of day, so the header stands
            // for the start of that day.
            DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            try {

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                String dateFormat = sdf2.format(Long.valueOf(timestamp));
                Intrinsics.checkNotNullExpressionValue(dateFormat, "sdf.format(timeStamp)");
                Date date = sdf.parse(dateFormat);

                if(date!=null) {
                    CharSequence dateText;
                    // Text relative to now at day resolution, for example "Yesterday", instead of
                    // a time of day.
                    dateText = DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                            DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_DATE);
                    ((DateViewHolder) h).dateText.setText(dateText.toString());
                }
            } catch (ParseException e) {
                // A parse failure is only logged, and the header keeps whatever text its reused
                // holder already showed.
                e.printStackTrace();
            }


        } else if(getItemViewType(position) == 2) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) h;
            NativeAd nativeAd = item.nativeAd;
            if(nativeAd!=null) {
                NativeAdView nativeAdView = com.bumptech.glide.d.e(context, R.layout.native_top_home_ad_new);
                if (nativeAdView != null) {
                    com.bumptech.glide.d.h(nativeAd, nativeAdView);

                    // Add the ad view to your view hierarchy.

                    nativeAdViewHolder.frameNativeAd.removeAllViews();
                    // The frame is emptied just above, so a reused holder shows exactly one ad
                    // view.
                    nativeAdViewHolder.frameNativeAd.addView(nativeAdView);
                    nativeAdViewHolder.frameNativeAd.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public final int getItemViewType(int position) {
        // nativeAd is checked before isHeader, so an item with both set is shown as an ad.
        int type = 0;

        if(((VideoItem)items.get(position)).nativeAd!=null) {
            type = 2;
        } else if (((VideoItem) items.get(position)).isHeader) {
            type = 1;
        }

        return type;
    }

    /**
     * Removes the given items from the list, asks the view model to delete each one by id, then
     * rebinds everything. The argument must be a different list from items: passing items itself
     * would empty it before the loop, so nothing would be deleted.
     */
    public final void removeItems(ArrayList items) {

        this.items.removeAll(items);

        for (int i = 0; i < items.size(); i ++) {
            repository.deleteVideo(((VideoItem) items.get(i)).id);
        }

        notifyDataSetChanged();
    }

    /**
     * The query is stored even when empty, which turns highlighting off. An empty query returns
     * videoItems itself; otherwise a new list holds the items whose file name without extension
     * contains the query, lowercased in the default locale.
     */
    public final ArrayList filter(String query, ArrayList videoItems) {
        searchQuery = query;
        if (TextUtils.isEmpty(query)) {
            return videoItems;
        }

        query = query.toLowerCase();
        final ArrayList<VideoItem> filteredList = new ArrayList<>();
        for (VideoItem videoItem : (ArrayList<VideoItem>) videoItems) {
            if(VideoUtils.getFileNameWithoutExtension(new File(videoItem.getPath())).toLowerCase().contains(query)) {
                filteredList.add(videoItem);
            }
        }
        return filteredList;
    }

    public final void insertItem(VideoItem item) {

        // Inserts only when the list is non-empty and its first row is not an ad. An ad row
        // already at the top therefore blocks another insert, and an empty list gets nothing.
        if(items.size()>0 && ((VideoItem) items.get(0)).nativeAd==null) {
            items.add(0, item);

            String TAG = "VideoFilesAdapterTag";

            Log.d(TAG, "itemUpdate: ");
            notifyItemInserted(0);
            // Every row is rebound because each row's listeners captured its old position, which
            // the insert shifted by one.
            notifyItemRangeChanged(0,items.size());
        }
    }

    /**
     * Clears and then copies, so newItems must not be items itself; otherwise the clear empties
     * both and the list ends up empty.
     */
    public final void replaceItems(ArrayList newItems) {
        items.clear();
        items.addAll(newItems);

        notifyDataSetChanged();
    }

    /**
     * The title is set, then the new path is built in the same folder with the old extension.
     * Example: folderPath "/videos", old path "/videos/a.mp4", newName "b" give "/videos/b.mp4".
     */
    public final void renameItem(String newName, int position) {
        ((VideoItem)items.get(position)).title = newName;

        // newName carries the extension: every caller passes the rename field's text plus the old one.
        String newFilePath = ((VideoItem)items.get(position)).folderPath + "/" + newName;
        ((VideoItem)items.get(position)).path = newFilePath;

        // The view model gets the row's id with the new name and the new path; the list is updated
        // before it, and the row is redrawn after.
        repository.renameVideo(((VideoItem)items.get(position)).id, newName, newFilePath);
        notifyItemChanged(position);
    }

    /**
     * Starts IndexedPairJob on the view model's scope, using the IO dispatcher, with the old and
     * the new id. It then sets the new id in memory and rebinds the row without waiting for the
     * job. id must not be null, or the unboxing below throws.
     */
    public final void setItemId(int position, Integer id) {
        VideoViewModel viewModel = this.repository;
        int itemId = ((VideoItem)items.get(position)).id;
        int newId = id;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new IndexedPairJob(viewModel, itemId, newId, null));
        ((VideoItem)items.get(position)).id = id;
        notifyItemChanged(position);
    }

    /** The name the videos tab calls replaceItems by. */
    public final void setItems(ArrayList newItems) {
        replaceItems(newItems);
    }

    /** The name the videos tab calls insertItem by, for its native ad row. */
    public final void addNativeAd(VideoItem item) {
        insertItem(item);
    }
}
