/*
 * Feeds a RecyclerView in one of two modes fixed at construction. Mode 0 shows the videos of a
 * playlist screen, and mode 1 shows the folder list, which may include native-ad rows. Each mode
 * branches through getItemViewType, onCreateViewHolder and onBindViewHolder, so all three must
 * agree on the row type numbers. Binding wires each row to listener objects that hold this adapter
 * and the row index, and they read or change its shared state: folders, selectionMode,
 * allSelected, videoList and tag. In folder mode each bind also queries the video table to show
 * how many videos the folder holds.
 */
package app.folders;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.ClickHandler;
import app.listeners.LoadingController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bumptech.glide.Glide;
import app.folder.FoldersFragment;
import android.view.ViewGroup;
import app.video.VideoItemHolder;
import app.data.VideoDatabase;
import app.model.FolderItem;
import app.model.VideoFolder;
import app.db.wrap.Database;
import app.db.wrap.Query;
import app.gesture.ExtFunctionsKt;
import app.jobs.VideoViewModel;

public final class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Set by the constructor: 0 for the playlist constructor, 1 for the folder-list one. Every
     * switch in the adapter keys on it.
     */
    public final int viewType;
    /**
     * These host references are stored as Object and cast where they are used. In playlist mode,
     * listeners cast playlistActivity and activity to PlaylistVideosActivity. In folder mode, a
     * long press casts activity to ProgressListener. context is cast to Context for inflating.
     */
    public Object playlistActivity;
    public Object activity;
    public Object context;
    /**
     * Holds the string "VideoFoldersTag" after the folder-list constructor. A tap on a playlist
     * row replaces it with an ArrayList of VideoItem, and that list is also published to
     * AppState.pendingItems.
     */
    public Serializable tag;
    public VideoViewModel viewModel;
    /**
     * The folder-list constructor stores its first argument here. A tap on a playlist row refills
     * it with that folder's video items before playback starts.
     */
    public ArrayList videoList;
    /**
     * Row source for both modes. It holds VideoFolder entries in playlist mode and FolderItem
     * entries in folder mode, where an entry with a nativeAd becomes an ad row.
     */
    public ArrayList folders;
    /**
     * When true, folder rows show their checkbox with the item's isSelected state and hide the
     * overflow menu button.
     */
    public boolean allSelected;
    /**
     * In folder mode this chooses the list layout (true) or the grid layout (false). In playlist
     * mode it shows row checkboxes and makes a row tap toggle selection instead of starting
     * playback.
     */
    public boolean selectionMode;
    /** Cleared once the folder list has been refilled and sorted (PlaylistTask kind 2). */
    public boolean loading;

    /**
     * Both modes count the same list, so entries that carry an ad count as rows just like folders.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.folders.size();
            default:
                return this.folders.size();
        }
    }

    /**
     * Folder-mode row types are 2 for an entry carrying a native ad, 0 while selectionMode is true
     * and 1 otherwise. For example, a plain folder with selectionMode false yields 1 and is
     * inflated from folder_grid_item. Playlist mode always returns 0.
     */
    @Override
    public final int getItemViewType(int n) {
        int type = 0;
        switch (this.viewType) {
            case 1:
                if (((FolderItem) this.folders.get(n)).nativeAd != null) {
                    type = 2;
                } else if (!this.selectionMode) {
                    type = 1;
                }
                return type;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (this.viewType) {
            case 0: {
                VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
                VideoFolder folder = (VideoFolder) this.folders.get(n);
                String thumbPath = null;
                // Selection mode shows the checkbox (0 is View.VISIBLE) and hides the overflow
                // button with 4 (INVISIBLE), which keeps its space so the row does not shift.
                // Outside selection mode the checkbox is removed with 8 (GONE).
                if (this.selectionMode) {
                    ((CheckBox) holder.binding.uri).setVisibility(0);
                    CompoundButton checkBox = (CheckBox) holder.binding.uri;
                    List videos = folder.videos;
                    FolderItem folderItem;
                    Boolean checked;
                    // Each lookup reads entry n of the folder's videos list, using the same index
                    // as the row itself. A null list or a null entry gives a null value.
                    if (videos != null && (folderItem = (FolderItem) videos.get(n)) != null) {
                        checked = folderItem.isSelected;
                    } else {
                        checked = null;
                    }
                    checkBox.setChecked(checked);
                    ((ImageView) holder.binding.extra).setVisibility(4);
                } else {
                    ((CheckBox) holder.binding.uri).setVisibility(8);
                    ((ImageView) holder.binding.extra).setVisibility(0);
                }
                // The favourite badge follows isFavourite. With no videos list, the badge keeps
                // whatever visibility the recycled view already had.
                List badgeVideos = folder.videos;
                if (badgeVideos != null) {
                    if (((FolderItem) badgeVideos.get(n)).isFavourite) {
                        ((ImageView) holder.binding.description).setVisibility(0);
                    } else {
                        ((ImageView) holder.binding.description).setVisibility(8);
                    }
                }
                // Texts, icon and thumbnail are set inside one try. Any failure, such as a null
                // size turning into parseLong("null"), is printed and skips the rest of this
                // block, while the click wiring below still runs.
                try {
                    Context itemContext = holder.itemView.getContext();
                    List sizeVideos = folder.videos;
                    FolderItem sizeItem;
                    Long size;
                    if (sizeVideos != null && (sizeItem = (FolderItem) sizeVideos.get(n)) != null) {
                        size = sizeItem.size;
                    } else {
                        size = null;
                    }
                    // The byte count is formatted through the row's context, so the unit text
                    // follows that context's locale.
                    String sizeText = Formatter.formatFileSize(itemContext, Long.parseLong(String.valueOf(size)));
                    TextView titleView = (TextView) holder.binding.fallback;
                    List titleVideos = folder.videos;
                    FolderItem titleItem;
                    String title;
                    if (titleVideos != null && (titleItem = (FolderItem) titleVideos.get(n)) != null) {
                        title = titleItem.displayName;
                    } else {
                        title = null;
                    }
                    titleView.setText(title);
                    ((TextView) holder.binding.bounds).setText(sizeText);
                    TextView folderView = (TextView) holder.binding.callback;
                    List nameVideos = folder.videos;
                    FolderItem nameItem;
                    String folderName;
                    if (nameVideos != null && (nameItem = (FolderItem) nameVideos.get(n)) != null) {
                        folderName = nameItem.getFolderName();
                    } else {
                        folderName = null;
                    }
                    folderView.setText(folderName);
                    List iconVideos = folder.videos;
                    String iconFolder = ((FolderItem) iconVideos.get(n)).getFolderName();
                    int iconRes = ExtFunctionsKt.getShareIconRes(iconFolder);
                    ((ImageView) holder.binding.path).setImageResource(iconRes);

                    List thumbVideos = folder.videos;
                    if (thumbVideos != null) {
                        FolderItem thumbItem = (FolderItem) thumbVideos.get(n);
                        if (thumbItem != null) {
                            thumbPath = thumbItem.path;
                        }
                    }
                    // Loads the item's file path into the rounded cover image.
                    Glide.with(holder.itemView.getContext()).load(thumbPath).into((RoundedImageView) holder.binding.cover);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The row gets a kind-0 VideoClickListener, which toggles selection or starts
                // playback. The checkbox gets a kind-1 one, which copies the checkbox state. The
                // order of the constructor arguments picks the kind.
                holder.itemView.setOnClickListener(new VideoClickListener(this, holder, folder, n));
                ((CheckBox) holder.binding.uri).setOnClickListener(new VideoClickListener(folder, n, holder, this));
                // A long press uses kind 0 of ItemLongClickListener, which puts the playlist
                // screen into selection mode.
                holder.itemView.setOnLongClickListener(new ItemLongClickListener(n, this));
                ((ImageView) holder.binding.extra).setOnClickListener(new ActionClickListener(n, 3, this));
                return;
            }
            default: {
                // Folder mode tells ad rows and folder rows apart by holder class, matching the
                // type chosen in onCreateViewHolder.
                FolderItem item = (FolderItem) this.folders.get(n);
                if (viewHolder instanceof FolderViewHolder) {
                    FolderViewHolder folderHolder = (FolderViewHolder) viewHolder;
                    String folderName = item.getFolderName();
                    int iconRes;
                    // Names must match exactly and case matters. "Camera" gets camera_icon, while
                    // "camera" or any unlisted name falls to empty_icon.
                    switch (folderName) {
                        case "ShareIt":
                            iconRes = R.drawable.shareit_icon;
                            break;
                        case "Snapchat":
                            iconRes = R.drawable.snapchat_icon;
                            break;
                        case "Facebook":
                            iconRes = R.drawable.facebook_icon;
                            break;
                        case "Messenger":
                            iconRes = R.drawable.messenger_icon;
                            break;
                        case "Twitter":
                            iconRes = R.drawable.twitter_icon;
                            break;
                        case "WhatsApp Video":
                            iconRes = R.drawable.whatsapp_icon;
                            break;
                        case "Download":
                            iconRes = R.drawable.download_icon;
                            break;
                        case "Camera":
                            iconRes = R.drawable.camera_icon;
                            break;
                        case "Instagram":
                            iconRes = R.drawable.instagram_icon;
                            break;
                        default:
                            iconRes = R.drawable.empty_icon;
                            break;
                    }
                    folderHolder.folderIcon.setImageResource(iconRes);
                    folderHolder.folderName.setText(item.getFolderName());
                    VideoViewModel viewModel = this.viewModel;
                    String folderPath = item.folderPath;
                    VideoDatabase repository = viewModel.repository;
                    VideoItemHolder dao = repository.holder;
                    // Count the videos stored for this folder
                    Query query = Query.acquire("SELECT COUNT(*) FROM videos_table WHERE folderPath = ?", 1);
                    // The folder path is bound to the query's single placeholder rather than
                    // written into the SQL text.
                    query.bindString(folderPath, 1);
                    ((Database) dao.name).assertNotMainThread();
                    Cursor cursor = com.bumptech.glide.e_2.q((Database) dao.name, query, false);
                    ArrayList list;
                    try {
                        // COUNT(*) yields one row, so the list normally holds one number. A null
                        // column is stored as null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                        }
                    } finally {
                        // The cursor and query are released in finally, so a failed read still
                        // frees them.
                        cursor.close();
                        query.release();
                    }
                    // The brackets are stripped from the list's text form, so a count of 12 shows
                    // as "12". Several values would keep their separating commas.
                    String count = list.toString().replace("[", "").replace("]", "").trim();
                    folderHolder.fileCount.setText(count);
                    folderHolder.menuMore.setOnClickListener(new FolderItemClickListener(this, n, 0));
                    if (this.allSelected) {
                        folderHolder.checkBox.setVisibility(0);
                        folderHolder.checkBox.setChecked(item.isSelected);
                        folderHolder.menuMore.setVisibility(8);
                    } else {
                        folderHolder.checkBox.setVisibility(8);
                        folderHolder.menuMore.setVisibility(0);
                    }
                    folderHolder.checkBox.setOnClickListener(new FolderItemClickListener(this, n, 1));
                    folderHolder.itemView.setOnClickListener(new ClickHandler(this, folderHolder, n, item, 2));
                    // A long press here is kind 2, which hands the row index to the host's
                    // onProgress and then redraws this adapter.
                    folderHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, n, 2));
                } else {
                    NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
                    NativeAd nativeAd = item.nativeAd;
                    // If the item has no ad, or no ad view comes back, the frame is left as it
                    // was.
                    if (nativeAd != null) {
                        NativeAdView adLayout = com.bumptech.glide.d.e((Context) this.context, R.layout.native_top_home_ad_new);
                        if (adLayout != null) {
                            com.bumptech.glide.d.h(nativeAd, adLayout);
                            // Clearing the frame first keeps a recycled holder from stacking a
                            // second ad view.
                            nativeAdViewHolder.frameNativeAd.removeAllViews();
                            nativeAdViewHolder.frameNativeAd.addView(adLayout);
                            nativeAdViewHolder.frameNativeAd.setVisibility(0);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        // Playlist mode ignores the requested type and always inflates the video-item binding with
        // the parent cast to RecyclerView. Folder mode inflates by type: 0 uses folder_item, 2
        // uses native_ad_item, and anything else uses folder_grid_item.
        switch (this.viewType) {
            case 0: {
                VideoItemHolder videoItemHolder = VideoItemHolder.inflate(LayoutInflater.from(view.getContext()), (RecyclerView) view);
                return new VideoViewHolder2(videoItemHolder);
            }
            default: {
                RecyclerView.ViewHolder holder;
                if (i == 0) {
                    View view2 = LayoutInflater.from((Context) this.context).inflate(R.layout.folder_item, view, false);
                    holder = new FolderViewHolder(view2);
                } else if (i == 2) {
                    View view2 = LayoutInflater.from((Context) this.context).inflate(R.layout.native_ad_item, view, false);
                    holder = new NativeAdViewHolder(view2);
                } else {
                    View view2 = LayoutInflater.from((Context) this.context).inflate(R.layout.folder_grid_item, view, false);
                    holder = new FolderViewHolder(view2);
                }
                return holder;
            }
        }
    }

    /**
     * Inserts at the top only when the list is non-empty and its first entry has no native ad.
     * Once an ad-carrying item sits first, further calls add nothing, and an empty list never
     * receives the item.
     */
    public final void addFirstItem(FolderItem folderItem) {
        if (this.folders.size() > 0 && ((FolderItem) this.folders.get(0)).nativeAd == null) {
            this.folders.add(0, folderItem);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Folder-list constructor. It sets viewType 1, starts in list layout because selectionMode is
     * true, and hides checkboxes because allSelected is false. The LoadingController argument
     * later gets cast to ProgressListener by long presses.
     */
    public FolderAdapter(ArrayList arrayList, ArrayList arrayList2, VideoViewModel videoViewModel, androidx.fragment.app.FragmentActivity videosFragment, LoadingController homeActivity, FoldersFragment playlistActivity) {
        this.viewType = 1;
        this.tag = "VideoFoldersTag";
        this.allSelected = false;
        this.selectionMode = true;
        this.videoList = arrayList;
        this.folders = arrayList2;
        this.context = videosFragment;
        this.viewModel = videoViewModel;
        this.activity = homeActivity;
        this.playlistActivity = playlistActivity;
    }

    /**
     * Playlist constructor. It sets viewType 0 and leaves selectionMode and allSelected false, so
     * taps start playback until a long press turns selection on. videoList and tag stay null until
     * the first row tap fills them.
     */
    public FolderAdapter(ArrayList arrayList, VideoViewModel videoViewModel, PlaylistVideosActivity playlistVideosActivity, PlaylistVideosActivity playlistVideosActivity2, PlaylistVideosActivity playlistVideosActivity3) {
        this.viewType = 0;
        this.folders = arrayList;
        this.viewModel = videoViewModel;
        this.context = playlistVideosActivity;
        this.activity = playlistVideosActivity2;
        this.playlistActivity = playlistVideosActivity3;
    }

    /** The name the folder list observers redraw the list by. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
