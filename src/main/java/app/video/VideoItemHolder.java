/*
 * Holds twelve untyped fields whose meaning depends on which constructor filled them, so each
 * reader must cast them to the types that constructor stored. The Database constructor fills them
 * with insertion adapters and mutation queries and keeps the database in name, where
 * VideoQueryTask reads it back. The no-argument constructor fills default values that build()
 * turns into a MediaItem. inflate() creates a row layout, finds each child view and passes them to
 * the view constructor, and calling build() on such a holder fails because a CheckBox cannot be
 * cast to Uri.
 */
package app.video;

import android.net.Uri;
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

import java.util.Collections;
import java.util.List;

import app.db.wrap.Database;

import media.MediaItem;
import media.Fallback;
import media.Settings2;
import media.DataSourceFactory;
import media.Options;
import media.Dimensions;
import media.Timing;
import media.Attachment;

import collect.Cover;
import collect.Defaults;

import util.Preconditions;

public final class VideoItemHolder {
    /**
     * Declared as Object so one set of fields can carry adapters, builder values or views; nothing
     * checks that a field holds the type a reader casts it to.
     */
    public Object bounds;
    public Object callback;
    public Object cover;
    public Object description;
    public Object extra;
    public Object fallback;
    public Object items;
    public Object name;
    public Object options;
    public Object path;
    public Object settings;
    public Object uri;

    /**
     * The insertion adapters take indices 0 and 1 and the mutation queries take 2 through 8, while
     * fallback and bounds get mutation queries with 0 and 1 again, the same numbers the insertion
     * adapters use.
     */
    public VideoItemHolder(Database database) {
        this.name = database;
        this.uri = new VideoInsertionAdapter(database, 0);
        this.path = new VideoInsertionAdapter(database, 1);
        this.settings = new VideoMutationQuery(database, 2);
        this.options = new VideoMutationQuery(database, 3);
        this.items = new VideoMutationQuery(database, 4);
        this.description = new VideoMutationQuery(database, 5);
        this.cover = new VideoMutationQuery(database, 6);
        this.callback = new VideoMutationQuery(database, 7);
        this.extra = new VideoMutationQuery(database, 8);
        this.fallback = new VideoMutationQuery(database, 0);
        this.bounds = new VideoMutationQuery(database, 1);
    }

    /**
     * Inflates with attachToRoot false, since a RecyclerView attaches item views itself, then
     * checks every required child view in a fixed order.
     */
    public static VideoItemHolder inflate(LayoutInflater inflater, RecyclerView parent) {
        View rootView = inflater.inflate(R.layout.video_item, parent, false);
        // id is updated before each lookup, so when a lookup returns null the exception names the
        // first missing view; if thumbnailImage were absent, id would hold R.id.thumbnailImage and
        // every later lookup would be skipped.
        int id = R.id.checkbox;
        CheckBox checkbox = (CheckBox) com.bumptech.glide.e_2.j(rootView, R.id.checkbox);
        if (checkbox != null) {
            id = R.id.ivFolderIcon;
            ImageView ivFolderIcon = (ImageView) com.bumptech.glide.e_2.j(rootView, R.id.ivFolderIcon);
            if (ivFolderIcon != null) {
                id = R.id.layoutFolderName;
                LinearLayout layoutFolderName = (LinearLayout) com.bumptech.glide.e_2.j(rootView, R.id.layoutFolderName);
                if (layoutFolderName != null) {
                    id = R.id.layoutFolderName1;
                    ConstraintLayout layoutFolderName1 = (ConstraintLayout) com.bumptech.glide.e_2.j(rootView, R.id.layoutFolderName1);
                    if (layoutFolderName1 != null) {
                        id = R.id.relativeLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) com.bumptech.glide.e_2.j(rootView, R.id.relativeLayout);
                        if (relativeLayout != null) {
                            id = R.id.starSelected;
                            ImageView starSelected = (ImageView) com.bumptech.glide.e_2.j(rootView, R.id.starSelected);
                            if (starSelected != null) {
                                id = R.id.thumbnailImage;
                                RoundedImageView thumbnailImage = (RoundedImageView) com.bumptech.glide.e_2.j(rootView, R.id.thumbnailImage);
                                if (thumbnailImage != null) {
                                    id = R.id.tvFolderName;
                                    TextView tvFolderName = (TextView) com.bumptech.glide.e_2.j(rootView, R.id.tvFolderName);
                                    if (tvFolderName != null) {
                                        id = R.id.videoMenuMore;
                                        ImageView videoMenuMore = (ImageView) com.bumptech.glide.e_2.j(rootView, R.id.videoMenuMore);
                                        if (videoMenuMore != null) {
                                            id = R.id.videoName;
                                            TextView videoName = (TextView) com.bumptech.glide.e_2.j(rootView, R.id.videoName);
                                            if (videoName != null) {
                                                id = R.id.videoSize;
                                                TextView videoSize = (TextView) com.bumptech.glide.e_2.j(rootView, R.id.videoSize);
                                                if (videoSize != null) {
                                                    // The root view is cast to ConstraintLayout, so the
                                                    // layout's root must be one; the arguments follow
                                                    // the positional order the view constructor maps
                                                    // onto fields.
                                                    return new VideoItemHolder((ConstraintLayout) rootView, checkbox, ivFolderIcon, layoutFolderName, layoutFolderName1,
                                                            relativeLayout, starSelected, thumbnailImage, tvFolderName, videoMenuMore, videoName, videoSize);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Treats the fields as builder values of the cast types; uri, name and fallback may be null,
     * but bounds must not be, because its fields are read directly.
     */
    public final MediaItem build() {
        Preconditions.checkState(true);
        Uri uri = (Uri) this.uri;
        Attachment attachment = null;
        // Without a uri the item gets a null attachment, and path, items, description, cover and
        // extra are ignored.
        if (uri != null) {
            String path = (String) this.path;
            List list = (List) this.items;
            String description = (String) this.description;
            Cover cover = (Cover) this.cover;
            Object extra = this.extra;
            attachment = new Attachment(uri, path, null, list, description, cover, extra);
        }
        Object defaultValue = MediaItem.DEFAULT;
        String name = (String) this.name;
        // A null name becomes the empty string, so MediaItem never receives null here.
        if (name == null) {
            name = "";
        }
        // A new DataSourceFactory is made on each call, so two builds from one holder do not share
        // it.
        DataSourceFactory settings = new DataSourceFactory((Settings2) this.settings);
        Dimensions dimensions = (Dimensions) this.bounds;
        Fallback fallback = (Fallback) this.fallback;
        if (fallback == null) {
            fallback = Fallback.DEFAULT;
        }
        // Timing gets the five Dimensions values as they are now, so reassigning bounds' fields
        // later does not change an item already built.
        return new MediaItem(name, settings, attachment, new Timing(dimensions.startMs, dimensions.offsetMs, dimensions.endMs, dimensions.minRate, dimensions.maxRate), fallback);
    }

    /**
     * uri, name, fallback and the other unset fields stay null, so a plain build() gives no
     * attachment, an empty name and Fallback.DEFAULT.
     */
    public VideoItemHolder() {
        this.settings = new Settings2();
        this.options = new Options();
        this.items = Collections.emptyList();
        this.cover = Defaults.EMPTY;
        this.bounds = new Dimensions();
    }

    /**
     * Maps each view to a field by position, for example the checkbox into uri, videoName into
     * fallback and videoSize into bounds; readers must cast with this mapping in mind.
     */
    public VideoItemHolder(ConstraintLayout rootView, CheckBox checkbox, ImageView ivFolderIcon, LinearLayout layoutFolderName,
                           ConstraintLayout layoutFolderName1, RelativeLayout relativeLayout, ImageView starSelected, RoundedImageView thumbnailImage, TextView tvFolderName, ImageView videoMenuMore, TextView videoName,
                           TextView videoSize) {
        this.name = rootView;
        this.uri = checkbox;
        this.path = ivFolderIcon;
        this.settings = layoutFolderName;
        this.options = layoutFolderName1;
        this.items = relativeLayout;
        this.description = starSelected;
        this.cover = thumbnailImage;
        this.callback = tvFolderName;
        this.extra = videoMenuMore;
        this.fallback = videoName;
        this.bounds = videoSize;
    }
}
