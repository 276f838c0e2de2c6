/*
 * Shows the user's playlists in a RecyclerView inside a SwipeRefreshLayout, driven by a query on
 * playlist_table. onCreateView inflates the layout into a DispatchHolder binding, onAttach keeps
 * the context, and onViewCreated fetches the view models, toolbar and search view, wires the
 * LiveData observers and calls loadPlaylists. loadPlaylists registers a LiveData over the
 * playlist, video and cross-reference tables whose results go to PlaylistsObserver. setViewType
 * rebuilds the list as a list or a two-column grid and may put an ad or placeholder entry first,
 * and hideSearch resets the search state held in isSearchShown.
 */
package app.folder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.db.wrap.Database;
import app.db.wrap.Query;
import app.folders.PlaylistAdapter;
import app.gesture.ExtFunctionsKt;
import app.jobs.MediaViewModel;
import app.jobs.VideoViewModel;
import app.listeners.GridSpanSizeLookup;
import app.listeners.LiveDataObserver;
import app.model.VideoFolder;
import app.ads2.PrefsManager;
import app.folders.ItemClickListener;
import app.video.PlaylistQueryTask;
import app.video.ShareIntentBuilder;
import app.widget.DispatchHolder;

import java.util.ArrayList;

public class PlaylistFragment extends Fragment implements ItemClickListener {
    public static final int REQUEST_CODE = 0;
    public PlaylistAdapter adapter;
    /**
     * Set in onCreateView, where primary is the root, secondary the playlist RecyclerView and
     * tertiary the SwipeRefreshLayout; onViewCreated, setViewType and loadPlaylists all
     * dereference it, so onCreateView must have run first.
     */
    public DispatchHolder binding;
    /**
     * Set by onAttach; setViewType uses it to reach ApplicationClass, and the dialog listeners use
     * it for analytics.
     */
    public Context context;
    public InputMethodManager inputMethodManager;
    /**
     * The constructor starts both boxed flags as FALSE, so hideSearch's booleanValue() call never
     * unboxes null.
     */
    public Boolean isSearchShown;
    public MediaViewModel playlistViewModel;
    /**
     * setViewType copies this list into the adapter; onViewCreated replaces it with an empty list
     * on each view creation.
     */
    public ArrayList playlists;
    public VideoViewModel playlistsViewModel;
    public ArrayList searchResults;
    public SearchView searchView;
    public Boolean wasSearchShown;
    public Toolbar toolbar;
    /** When set, a playlist's options sheet titles it as a file name (never set by the app). */
    public boolean showFileName = false;
    /**
     * Holds the current query LiveData so loadPlaylists can detach the old one's observers before
     * it creates a new one, which keeps each reload from adding a second live subscription.
     */
    private LiveData playlistsLiveData;

    public PlaylistFragment() {
        new Handler(Looper.getMainLooper());
        this.wasSearchShown = this.isSearchShown = Boolean.FALSE;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (getActivity() != null) {
            this.playlistsViewModel = ExtFunctionsKt.getFragmentViewModel(this);
            // The provider is scoped to the activity, so this MediaViewModel and its LiveData
            // fields are shared with any other fragment that asks the same activity for it.
            this.playlistViewModel = new ViewModelProvider(getActivity()).get(MediaViewModel.class);
        }
        this.toolbar = (Toolbar) requireActivity().findViewById(R.id.folderToolbar);
        this.searchView = (SearchView) requireActivity().findViewById(R.id.folderSearch);
        this.playlists = new ArrayList();
        this.searchResults = new ArrayList();
        this.inputMethodManager = (InputMethodManager) requireActivity().getSystemService("input_method");
        MediaViewModel mediaViewModel = this.playlistViewModel;
        // Each LiveData field on the shared view model is created here on first use before being
        // observed, because the view model may not have made it yet.
        if (mediaViewModel.progress == null) {
            mediaViewModel.progress = new MutableLiveData();
        }
        // Each PlaylistsObserver receives an action index that selects which reaction it runs when
        // the value changes.
        mediaViewModel.progress.observe(requireActivity(), new PlaylistsObserver(this, 0));
        MediaViewModel mediaViewModel2 = this.playlistViewModel;
        if (mediaViewModel2.visible == null) {
            mediaViewModel2.visible = new MutableLiveData();
        }
        mediaViewModel2.visible.observe(activity, new LiveDataObserver(this, activity, 2));
        this.playlistViewModel.getFlag().observe(activity, new PlaylistsObserver(this, 1));
        // The adapter exists before the first query result arrives.
        this.adapter = new PlaylistAdapter(new ArrayList(), requireActivity(), this);
        MediaViewModel mediaViewModel3 = this.playlistViewModel;
        if (mediaViewModel3 != null) {
            if (mediaViewModel3.playing == null) {
                mediaViewModel3.playing = new MutableLiveData();
            }
            mediaViewModel3.playing.observe(activity, new PlaylistsObserver(this, 2));
            this.playlistViewModel.getFlag().observe(activity, new PlaylistsObserver(this, 3));
        }
        // The first query starts here, after the adapter exists; the swipe listener is attached
        // after that.
        loadPlaylists();
        ((SwipeRefreshLayout) this.binding.tertiary).setOnRefreshListener(new RefreshListener(this, 1));
    }

    /**
     * Sets adapter.listMode from str and rebuilds the RecyclerView. "LIST_VIEW" sets listMode true
     * and "GRID_VIEW" sets it false; any other string keeps the adapter's current mode. Example:
     * "GRID_VIEW" leaves the two-span GridLayoutManager in place, while "LIST_VIEW" swaps in a
     * LinearLayoutManager.
     */
    public final void setViewType(String str) {
        if (getActivity() != null) {
            PrefsManager.getInstance(getActivity()).getString("ViewTypeValuePlaylists", "LIST_VIEW");
            getActivity().invalidateOptionsMenu();
        }
        // A two-span grid is always built and given a GridSpanSizeLookup; it is replaced only when
        // listMode ends up true.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        LinearLayoutManager linearLayoutManager = gridLayoutManager;
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, 2));
        PlaylistAdapter playlistAdapter = this.adapter;
        if ("LIST_VIEW".equals(str)) {
            playlistAdapter.listMode = true;
        } else if ("GRID_VIEW".equals(str)) {
            playlistAdapter.listMode = false;
        }
        boolean listMode = playlistAdapter.listMode;
        RecyclerView recyclerView = (RecyclerView) this.binding.secondary;
        if (listMode) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) this.binding.secondary).setMotionEventSplittingEnabled(false);
        PlaylistAdapter playlistAdapter2 = this.adapter;
        ArrayList playlists = this.playlists;
        // The adapter's items are replaced with the playlists before any ad entry is added.
        // Because of this order, insertFirstItem puts that entry at index 0, ahead of every
        // playlist.
        playlistAdapter2.items.clear();
        playlistAdapter2.items.addAll(playlists);
        playlistAdapter2.notifyDataSetChanged();
        ((RecyclerView) this.binding.secondary).setAdapter(this.adapter);
        // If the application already holds adSlotC, that ad is wrapped in an empty VideoFolder and
        // placed first. If not, and c_2.d(context) returns true, an empty VideoFolder with no ad
        // is placed first instead. If neither holds, the list shows only playlists.
        if (((ApplicationClass) this.context.getApplicationContext()).adSlotC != null) {
            Log.d("PlaylistFragmentTag", "showMainNativeAd: plalist Two");
            VideoFolder videoFolder = new VideoFolder(null, null);
            videoFolder.nativeAd = ((ApplicationClass) this.context.getApplicationContext()).adSlotC;
            PlaylistAdapter playlistAdapter3 = this.adapter;
            if (playlistAdapter3 != null) {
                playlistAdapter3.insertFirstItem(videoFolder);
            }
        } else if (com.bumptech.glide.c_2.d(this.context)) {
            Log.d("PlaylistFragmentTag", "showMainNativeAd:else  plalist Two");
            VideoFolder videoFolder2 = new VideoFolder(null, null);
            PlaylistAdapter playlistAdapter4 = this.adapter;
            if (playlistAdapter4 != null) {
                playlistAdapter4.insertFirstItem(videoFolder2);
            }
        }
    }

    /**
     * Does nothing unless search is shown. Otherwise it restores the toolbar, collapses and
     * unfocuses the search view, clears isSearchShown and sets the shared view model's flag to
     * false.
     */
    public final void hideSearch() {
        if (this.isSearchShown.booleanValue()) {
            View view2 = this.toolbar;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            SearchView searchView = this.searchView;
            if (searchView != null) {
                searchView.onActionViewCollapsed();
                this.searchView.clearFocus();
            }
            this.isSearchShown = false;
            // onViewCreated skips fetching the view model when no activity is attached, so the
            // view model is fetched here if it is still null.
            if (this.playlistViewModel == null) {
                this.playlistViewModel = new ViewModelProvider(requireActivity()).get(MediaViewModel.class);
            }
            this.playlistViewModel.setFlag(false);
        }
    }

    /**
     * Shows the refresh spinner and replaces the playlist LiveData with a new one built through
     * the database's invalidation tracker over three tables, observed by PlaylistsObserver action
     * 4. All of this is skipped when no activity is attached.
     */
    public final void loadPlaylists() {
        if (getActivity() != null) {
            ((SwipeRefreshLayout) this.binding.tertiary).setRefreshing(true);
            ShareIntentBuilder playlistDao = this.playlistsViewModel.repository.builder;
            Query query = Query.acquire("SELECT * FROM playlist_table", 0);
            // Re-runs the query whenever any of the listed tables changes
            if (this.playlistsLiveData != null) {
                // The old LiveData's observers are removed first; otherwise a reload would leave
                // two queries delivering into the fragment.
                this.playlistsLiveData.removeObservers(getActivity());
            }
            (this.playlistsLiveData = this.playlistsViewModel.repository.database.invalidationTracker
                    .createLiveData(new String[]{"videoPlaylistCrossRefTable", "videos_table", "playlist_table"}, false,
                            new PlaylistQueryTask(playlistDao, query, 0)))
                    .observe(getActivity(), new PlaylistsObserver(this, 4));
        }
        // Runs on every reload, even without an activity, so a pull-to-refresh or a delete while
        // searching also closes the search bar.
        hideSearch();
        // RefreshRunnable2 stops the spinner 200 ms later on the current thread's looper.
        new Handler().postDelayed(new RefreshRunnable2(this, 0), 200L);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_playlist, viewGroup, false);
        int id = R.id.allPlaylistsRv;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.e_2.j(inflate, R.id.allPlaylistsRv);
        if (recyclerView != null) {
            id = R.id.refreshPlaylists;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) com.bumptech.glide.e_2.j(inflate, R.id.refreshPlaylists);
            if (swipeRefreshLayout != null) {
                id = R.id.tvNoSearchFound;
                TextView textView = (TextView) com.bumptech.glide.e_2.j(inflate, R.id.tvNoSearchFound);
                if (textView != null) {
                    // The binding keeps root, list, refresh layout and empty-search text; the rest
                    // of the fragment reads the list as secondary and the refresh layout as
                    // tertiary.
                    DispatchHolder dispatchHolder = new DispatchHolder((ConstraintLayout) inflate, recyclerView, swipeRefreshLayout, textView, 24);
                    this.binding = dispatchHolder;
                    return (ConstraintLayout) dispatchHolder.primary;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /** The name the playlist delete button (ClickHandler) calls loadPlaylists by. */
    public final void refreshPlaylists() {
        loadPlaylists();
    }

    /** The name the playlists observer calls setViewType by. */
    public final void applyViewType(String str) {
        setViewType(str);
    }
}
