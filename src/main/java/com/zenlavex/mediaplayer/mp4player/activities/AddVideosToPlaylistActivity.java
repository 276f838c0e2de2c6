/*
 * Lets the user pick videos that are not yet in a playlist. onCreate builds the view binding,
 * reads the playlist id from the intent, and observes a live query that excludes videos already in
 * that playlist and videos in hidden folders, delivering results to ListUpdateObserver. Selection
 * is stored as isSelected on each FolderItem in videoList. updateSelectedCount recounts it and
 * retitles the toolbar, updateSelectAll syncs the menu icon and adapter flags, and
 * updateClearButton shows or hides the confirm button. optionsMenu is only set once
 * onPrepareOptionsMenu has run, and the code that touches menu item 1 depends on that.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.FolderListAdapter;

import com.bumptech.glide.e_2;
import com.zenlavex.mediaplayer.mp4player.R;

import common.ActivityAddVideosToPlaylistBinding;

import app.video.VideoQueryTask;
import app.video.VideoItemHolder;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AddVideosClickListener;
import app.listeners.ListUpdateObserver;
import app.listeners.TaggedCallback;

import app.model.FolderItem;

import java.util.ArrayList;

import app.gesture.ExtFunctionsKt;

import app.jobs.VideoViewModel;

import app.db.wrap.Query;

public class AddVideosToPlaylistActivity extends AppCompatActivity {
    public static final int placeholderFlag;
    public ActivityAddVideosToPlaylistBinding binding;
    /**
     * Raw list whose elements are cast to FolderItem. The selection flags live on these items, not
     * in the adapter.
     */
    public ArrayList videoList;
    public VideoViewModel dataRepository;
    public FolderListAdapter adapter;
    /**
     * Stays null until onPrepareOptionsMenu runs; updateSelectAll and the select-all menu branch
     * both call getItem(1) on it.
     */
    public Menu optionsMenu;
    public InputMethodManager inputMethodManager;
    public ArrayList selectedVideos;
    public String playlistName = "";
    public long pendingId = -1;
    /**
     * -1 means the intent supplied no id; onCreate binds 0 to the query in that case.
     */
    public long playlistId = -1;
    public boolean allSelected = false;
    /**
     * While true, back closes the search bar instead of leaving the screen.
     */
    public boolean searchVisible = false;

    static {
        placeholderFlag = 0;
    }

    /**
     * Recounting also retitles the toolbar. With at least one selection the confirm button is
     * shown and its listener (tag 2) is attached again on each call. With none, the button is
     * hidden and the adapter stops showing checkboxes.
     */
    public final void updateClearButton() {
        if (updateSelectedCount() > 0) {
            ((ImageButton)binding.allowBtn).setVisibility(View.VISIBLE);
            ((ImageButton)binding.allowBtn).setOnClickListener(new AddVideosClickListener(this, 2));
        } else {
            FolderListAdapter folderListAdapter = adapter;
            if (folderListAdapter != null) {
                folderListAdapter.showChecked = false;
            }
            ((ImageButton)binding.allowBtn).setVisibility(View.GONE);
        }
    }

    /**
     * Forces checkboxes on, then compares the selection count with the list size. For example,
     * with 3 of 5 selected the unselected icon is shown and defaultChecked becomes false. With an
     * empty list, 0 equals 0, so this branch reports everything as selected. Either branch redraws
     * the whole adapter, and updateClearButton then counts a second time.
     */
    public final void updateSelectAll() {
        FolderListAdapter folderListAdapter = adapter;
        if (folderListAdapter != null) {
            folderListAdapter.showChecked = true;
        }
        if (updateSelectedCount() == videoList.size()) {
            allSelected = true;
            optionsMenu.getItem(1).setIcon(R.drawable.ic_check_selected);
            FolderListAdapter folderListAdapter1 = adapter;
            folderListAdapter1.defaultChecked = true;
            folderListAdapter1.notifyDataSetChanged();
        } else {
            allSelected = false;
            optionsMenu.getItem(1).setIcon(R.drawable.ic_check_unselected);
            FolderListAdapter folderListAdapter1 = adapter;
            folderListAdapter1.defaultChecked = false;
            folderListAdapter1.notifyDataSetChanged();
        }
        updateClearButton();
    }

    /**
     * While the adapter is null the scan is skipped and the count stays 0, but the title is still
     * set. For example, flags true, false, true give "2 Selected" and return 2.
     */
    public final int updateSelectedCount() {
        FolderListAdapter folderListAdapter = adapter;
        int count = 0;
        if (folderListAdapter != null) {
            for (int index = 0; index < videoList.size(); index++) {
                if (((FolderItem)videoList.get(index)).isSelected) {
                    count++;
                }
            }
        }
        ((Toolbar)binding.playlistToolbar).setTitle(count + " Selected");
        return count;
    }

    @Override
    public final void onBackPressed() {
        // The first back press only closes search, restores the toolbar, and clears the query
        // without submitting it. A later press leaves the screen.
        if (searchVisible) {
            ((RelativeLayout)binding.searchContainer).setVisibility(View.GONE);
            ((Toolbar)binding.playlistToolbar).setVisibility(View.VISIBLE);
            searchVisible = false;
            ((SearchView)binding.playlistSearch).setQuery("", false);
            ((SearchView)binding.playlistSearch).clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent; the root is attached later by setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.activity_add_videos_to_playlist, null, false);

        // viewId always holds the id currently being checked. The first null result falls through
        // to the exception below, which names that id. For example, a null result for
        // noVideoExists leaves viewId at noVideoExists.
        int viewId = R.id.allVideosRv;
        RecyclerView recyclerView = (RecyclerView)e_2.j(inflate, R.id.allVideosRv);
        if (recyclerView != null) {
            viewId = R.id.allowBtn;
            ImageButton imageButton = (ImageButton)e_2.j(inflate, R.id.allowBtn);
            if (imageButton != null) {
                viewId = R.id.line;
                View lineView = e_2.j(inflate, R.id.line);
                if (lineView != null) {
                    viewId = R.id.noVideoExists;
                    ImageView imageView = (ImageView)e_2.j(inflate, R.id.noVideoExists);
                    if (imageView != null) {
                        viewId = R.id.noVideoFoundLayout;
                        LinearLayout linearLayout = (LinearLayout)e_2.j(inflate, R.id.noVideoFoundLayout);
                        if (linearLayout != null) {
                            viewId = R.id.noVideoFoundTv;
                            TextView textView = (TextView)e_2.j(inflate, R.id.noVideoFoundTv);
                            if (textView != null) {
                                viewId = R.id.playlistSearch;
                                SearchView searchView = (SearchView)e_2.j(inflate, R.id.playlistSearch);
                                if (searchView != null) {
                                    viewId = R.id.playlistToolbar;
                                    Toolbar toolbar = (Toolbar)e_2.j(inflate, R.id.playlistToolbar);
                                    if (toolbar != null) {
                                        viewId = R.id.searchBackBtn;
                                        ImageView imageView2 = (ImageView)e_2.j(inflate, R.id.searchBackBtn);
                                        if (imageView2 != null) {
                                            viewId = R.id.searchContainer;
                                            RelativeLayout relativeLayout = (RelativeLayout)e_2.j(inflate, R.id.searchContainer);
                                            if (relativeLayout != null) {
                                                viewId = R.id.tvNothingFound;
                                                TextView textView2 = (TextView)e_2.j(inflate, R.id.tvNothingFound);
                                                if (textView2 != null) {
                                                    // Reached only when all eleven lookups are non-null.
                                                    ActivityAddVideosToPlaylistBinding playlistBinding = new ActivityAddVideosToPlaylistBinding((ConstraintLayout) inflate, recyclerView, imageButton, lineView, imageView, linearLayout, textView, searchView, toolbar, imageView2, relativeLayout, textView2);
                                                    binding = playlistBinding;
                                                    setContentView((ConstraintLayout) playlistBinding.root);
                                                    dataRepository = ExtFunctionsKt.getActivityViewModel(this);
                                                    videoList = new ArrayList();
                                                    selectedVideos = new ArrayList();
                                                    // The string is the standard input-method service
                                                    // name; the manager is used to raise the keyboard
                                                    // when search opens.
                                                    inputMethodManager = (InputMethodManager) getSystemService("input_method");
                                                    ((Toolbar)binding.playlistToolbar).setTitle("0 Selected");
                                                    ((Toolbar)binding.playlistToolbar).inflateMenu(R.menu.playlist_menu_toolbar);
                                                    setSupportActionBar((Toolbar)binding.playlistToolbar);
                                                    ((Toolbar)binding.playlistToolbar).setNavigationOnClickListener(new AddVideosClickListener(this, 1));
                                                    ((Toolbar)binding.playlistToolbar).setTitleTextAppearance(this, R.style.RobotoMediumTextAppearance);
                                                    // A missing PlaylistName extra makes playlistName
                                                    // null, replacing the "" default. A missing
                                                    // PlaylistId keeps -1.
                                                    if (getIntent() != null) {
                                                        playlistName = getIntent().getStringExtra("PlaylistName");
                                                        playlistId = getIntent().getLongExtra("PlaylistId", -1);
                                                    }
                                                    long queryId = playlistId;
                                                    // An absent id (-1) is turned into 0 before it is
                                                    // bound to the query.
                                                    if (queryId == -1) {
                                                        queryId = 0;
                                                    }
                                                    VideoItemHolder videoDao = dataRepository.repository.holder;
                                                    // Selects every video whose id has no
                                                    // cross-reference row for the given playlist and
                                                    // whose folder is not hidden. The single ?
                                                    // placeholder is why the argument count is 1.
                                                    Query acquire = Query.acquire("SELECT * FROM videos_table WHERE videoId NOT IN (SELECT videos_table.videoId FROM videos_table " + " JOIN videoPlaylistCrossRefTable ON videos_table.videoId = videoPlaylistCrossRefTable.videoId " + " where playListId = ?) and isFolderHidden = 0", 1);
                                                    // Supplies queryId for the query's one placeholder.
                                                    acquire.bindLong(queryId, 1);
                                                    // The live data is keyed on both tables, so the list
                                                    // refreshes when either the videos or the playlist
                                                    // links change. Passing the activity as owner ties
                                                    // delivery to its lifecycle.
                                                    dataRepository.repository.database.invalidationTracker.createLiveData(new String[]{"videos_table", "videoPlaylistCrossRefTable"}, false, new VideoQueryTask(videoDao, acquire, 2)).observe(this, new ListUpdateObserver(this, 0));
                                                    ((SearchView)binding.playlistSearch).setOnQueryTextListener(new TaggedCallback(this, 0));
                                                    ((ImageView)binding.searchBackBtn).setOnClickListener(new AddVideosClickListener(this, 0));
                                                    // Returning here skips the missing-view exception
                                                    // below.
                                                    return;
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
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id held in viewId.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.icon_search:
                // Search opens only when it is closed and there is at least one video. Any other
                // tap, including one on an empty list, hides the container with INVISIBLE rather
                // than the GONE used by back.
                if (!searchVisible && videoList.size() > 0) {
                    ((RelativeLayout)binding.searchContainer).setVisibility(View.VISIBLE);
                    ((SearchView)binding.playlistSearch).requestFocus();
                    inputMethodManager.toggleSoftInput(2, 1);
                    ((Toolbar)binding.playlistToolbar).setVisibility(View.INVISIBLE);
                    searchVisible = true;
                    break;
                } else {
                    ((RelativeLayout)binding.searchContainer).setVisibility(View.INVISIBLE);
                    ((Toolbar)binding.playlistToolbar).setVisibility(View.VISIBLE);
                    searchVisible = false;
                    break;
                }
            // Flips allSelected and copies it into the adapter default and into every item's flag.
            // For example, tapping with 4 unselected videos gives "4 Selected", the selected icon
            // and a visible confirm button. With a null adapter nothing changes except the flip,
            // followed by the updateClearButton call.
            case R.id.icon_select_all:
                if (videoList.size() > 0) {
                    allSelected = !allSelected;
                    FolderListAdapter folderListAdapter = adapter;
                    if (folderListAdapter != null) {
                        folderListAdapter.defaultChecked = allSelected;
                        folderListAdapter.notifyDataSetChanged();
                        for (int index = 0; index < videoList.size(); index++) {
                            ((FolderItem)videoList.get(index)).isSelected = allSelected;
                        }
                        if (allSelected) {
                            ((Toolbar)binding.playlistToolbar).setTitle(videoList.size() + " Selected");
                            optionsMenu.getItem(1).setIcon(R.drawable.ic_check_selected);
                        } else {
                            ((Toolbar)binding.playlistToolbar).setTitle("0 Selected");
                            optionsMenu.getItem(1).setIcon(R.drawable.ic_check_unselected);
                        }
                    }
                    updateClearButton();
                } else {
                    // An empty list falls back to default handling, so no flag is flipped.
                    return super.onOptionsItemSelected(item);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Every handled case still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Stores the menu for later getItem(1) calls.
        optionsMenu = menu;
        // search_src_text is the id of the SearchView's inner text field; its text and hint are
        // recolored for the dark toolbar.
        EditText editText = (EditText)((SearchView)binding.playlistSearch).findViewById(R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.white));
        editText.setHintTextColor(getResources().getColor(R.color.lightWhite));
        ((Toolbar)binding.playlistToolbar).setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        // Inflates the menu resource into the menu each time the menu is prepared.
        getMenuInflater().inflate(R.menu.playlist_menu_toolbar, menu);
        return true;
    }

    @Override
    public final void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }
}
