/*
 * Shows the device's video folders in a RecyclerView, either as a one-column list or as a
 * three-column grid, and runs hide, delete and share on one folder or on many. onCreateView wires
 * the fragment to LiveData fields of the activity-scoped MediaViewModel. It also wires a database
 * LiveData that reruns a per-folder query whenever videos_table changes. folders is the central
 * list: applyViewType points the adapter at the same reference, sortFolders reorders it in place,
 * and the isSelected flags on its items drive applyToSelectedFolders and updateSelectedCount.
 * Deletion takes two steps: folder paths are first stored in deletePaths, and onActivityResult
 * removes their rows once request 1111 returns OK.
 */
package app.folder;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import com.google.android.gms.ads.nativead.NativeAd;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.listeners.ActionClickListener2;
import app.listeners.ClickHandler;
import app.listeners.DialogDismissClickListener;
import app.listeners.GridSpanSizeLookup;
import app.listeners.LoadingController;
import app.folders.FolderAdapter;
import app.jobs.MediaViewModel;
import app.jobs.VideoViewModel;
import app.video.VideoItemHolder;
import app.video.VideoQueryTask;
import app.db.wrap.Database;
import app.db.wrap.Query;
import callbacks.FolderCallback;
import loader.SplashHost;
import databinding.FragmentFoldersBinding;
import app.model.FolderItem;
import app.ads2.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.jvm.functions.Function0;

public class FoldersFragment extends Fragment implements FolderCallback {
    public static final int NO_SELECTION = 0;

    /**
     * Title start margin in pixels for the default toolbar, taken from VideoUtils.dp20ToPx in
     * onCreateView.
     */
    public int toolbarTitleMargin;
    public SearchView searchView;
    public ArrayList hiddenFolders;
    public ArrayList selectedFolders;
    public SplashHost selectionCounter;
    public MediaViewModel viewModel;
    public Context appContext;
    /**
     * True while the activity's search view is open; exitSearch and onResume reset it.
     */
    public boolean isSearching = false;
    public boolean isSelectionMode = false;
    /**
     * Last value read from the "ViewTypeValueFolders" preference, which is "LIST_VIEW" when unset.
     */
    public String viewType;
    public FragmentFoldersBinding binding;
    public VideoViewModel videoRepository;
    public FolderAdapter adapter;
    public ProgressDialog progressDialog;
    public ArrayList folders;
    /**
     * Folder paths waiting for delete confirmation; filled by applyToSelectedFolders and the menu
     * listener, emptied by onActivityResult.
     */
    public ArrayList deletePaths;
    public Toolbar toolbar;
    /** Set once the folders native ad was requested, so it loads once. */
    public boolean hasPendingRefresh = false;
    /**
     * The callback this fragment placed in ExtFunctionsKt.onCompleteCallback, kept so that
     * onDestroyView clears only its own.
     */
    private Function0 completeCallback;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_folders, container, false);
        // Binding lookup: i holds the id of the view checked last, for the error message
        int i = R.id.allFoldersRv;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.e_2.j(view, R.id.allFoldersRv);
        if (recyclerView != null) {
            i = R.id.imageView;
            if (com.bumptech.glide.e_2.j(view, R.id.imageView) != null) {
                i = R.id.noFilesExistsLayout;
                RelativeLayout noFilesLayout = (RelativeLayout) com.bumptech.glide.e_2.j(view, R.id.noFilesExistsLayout);
                if (noFilesLayout != null) {
                    i = R.id.refreshFolders;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) com.bumptech.glide.e_2.j(view, R.id.refreshFolders);
                    if (refreshLayout != null) {
                        i = R.id.tvNoSearchFound;
                        TextView noSearchText = (TextView) com.bumptech.glide.e_2.j(view, R.id.tvNoSearchFound);
                        if (noSearchText != null) {
                            this.binding = new FragmentFoldersBinding((ConstraintLayout) view, recyclerView, noFilesLayout, refreshLayout, noSearchText, 0);
                            // The toolbar, the search view and the view model belong to the host
                            // activity, so they are looked up there rather than in this fragment's
                            // layout.
                            if (getActivity() != null) {
                                videoRepository = ExtFunctionsKt.getFragmentViewModel(this);
                                toolbarTitleMargin = VideoUtils.dp20ToPx(getActivity());
                                toolbar = (Toolbar) getActivity().findViewById(R.id.folderToolbar);
                            }
                            searchView = (SearchView) requireActivity().findViewById(R.id.folderSearch);
                            if (getActivity() != null) {
                                FragmentActivity activity = getActivity();
                                this.viewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
                                viewType = PrefsManager.getInstance(activity).getString("ViewTypeValueFolders", "LIST_VIEW");

                                MediaViewModel viewModel = this.viewModel;
                                // Each LiveData field on the shared view model may still be null,
                                // so it is created on first use; calling observe on null would
                                // throw.
                                if (viewModel.message == null) {
                                    viewModel.message = new MutableLiveData();
                                }
                                // These observers are tied to the activity's lifecycle rather than
                                // to the fragment view's, so they stay registered until the
                                // activity is destroyed.
                                viewModel.message.observe(activity, new FolderListChangeListener(this, 4));

                                MediaViewModel viewModel2 = this.viewModel;
                                if (viewModel2.count == null) {
                                    viewModel2.count = new MutableLiveData();
                                }
                                viewModel2.count.observe(activity, new FolderViewTypeListener(this, activity, 0));

                                MediaViewModel viewModel3 = this.viewModel;
                                if (viewModel3 != null) {
                                    viewModel3.getFlag().observe(activity, new FolderListChangeListener(this, 6));

                                    MediaViewModel viewModel4 = this.viewModel;
                                    if (viewModel4.playing == null) {
                                        viewModel4.playing = new MutableLiveData();
                                    }
                                    viewModel4.playing.observe(activity, new FolderListChangeListener(this, 7));
                                }

                                MediaViewModel viewModel5 = this.viewModel;
                                if (viewModel5.header == null) {
                                    viewModel5.header = new MutableLiveData();
                                }
                                viewModel5.header.observe(activity, new FolderListChangeListener(this, 1));

                                MediaViewModel viewModel6 = this.viewModel;
                                if (viewModel6 != null) {
                                    if (viewModel6.progress == null) {
                                        viewModel6.progress = new MutableLiveData();
                                    }
                                    viewModel6.progress.observe(activity, new FolderListChangeListener(this, 2));
                                }
                                MediaViewModel viewModel7 = this.viewModel;
                                if (viewModel7.hidden == null) {
                                    viewModel7.hidden = new MutableLiveData();
                                }
                                viewModel7.hidden.observe(activity, new FolderListChangeListener(this, 5));

                                MediaViewModel viewModel8 = this.viewModel;
                                if (viewModel8.folders == null) {
                                    viewModel8.folders = new MutableLiveData();
                                }
                                viewModel8.folders.observe(activity, new FolderViewTypeListener(this, activity, 1));

                                MediaViewModel viewModel9 = this.viewModel;
                                if (viewModel9.favourite == null) {
                                    viewModel9.favourite = new MutableLiveData();
                                }
                                viewModel9.favourite.observe(activity, new FolderListChangeListener(this, 0));
                            }
                            // Non-cancelable progress dialog for deletions, prepared once per
                            // view.
                            progressDialog = new ProgressDialog(requireActivity());
                            progressDialog.setTitle("Deleting");
                            progressDialog.setMessage("Please wait...");
                            progressDialog.setCancelable(false);
                            // New lists are made each time the view is created; the adapter below
                            // receives selectedFolders and folders by reference, so later changes
                            // to them reach it.
                            deletePaths = new ArrayList<>();
                            folders = new ArrayList<>();
                            hiddenFolders = new ArrayList<>();
                            selectedFolders = new ArrayList<>();
                            selectionCounter = new SplashHost(8);
                            adapter = new FolderAdapter(selectedFolders, folders, videoRepository, requireActivity(), new LoadingController(this), this);

                            VideoItemHolder videoItemHolder = videoRepository.repository.holder;
                            // getClass() throws NullPointerException here if the holder is
                            // missing, before the query is built.
                            videoItemHolder.getClass();
                            // One row per folder path, taken from videos not marked as hidden.
                            Query query = Query.acquire("SELECT * FROM videos_table WHERE isFolderHidden = 0 GROUP BY folderPath", 0);
                            // The invalidation tracker reruns the query each time videos_table
                            // changes, and FolderListChangeListener mode 3 receives each result on
                            // the activity's lifecycle.
                            videoRepository.repository.database.invalidationTracker.createLiveData(new String[]{"videos_table"}, false, new VideoQueryTask(videoItemHolder, query, 2))
                                    .observe(requireActivity(), new FolderListChangeListener(this, 3));

                            this.binding.refreshLayout.setOnRefreshListener(new RefreshListener(this, 0));
                            FragmentFoldersBinding binding = this.binding;
                            ConstraintLayout root;
                            // Both binding kinds return the same root view.
                            switch (binding.kind) {
                                case 0:
                                    root = binding.root;
                                    break;
                                default:
                                    root = binding.root;
                                    break;
                            }
                            return root;
                        }
                    }
                }
            }
        }
        // The exception names the missing view's resource; for example, the refreshFolders id
        // appears when the SwipeRefreshLayout lookup returns null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static callback slot is shared with other screens; this fragment installs its
        // FolderTaskSupplier and remembers the instance.
        ExtFunctionsKt.onCompleteCallback = new FolderTaskSupplier(this, 0);
        completeCallback = ExtFunctionsKt.onCompleteCallback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the slot only if it still holds this fragment's callback, so a callback that
        // another screen installed later survives.
        if (ExtFunctionsKt.onCompleteCallback == completeCallback) {
            ExtFunctionsKt.onCompleteCallback = null;
        }
    }

    /**
     * Switches the RecyclerView layout based on str. "LIST_VIEW" sets the adapter's selectionMode
     * to true and uses a LinearLayoutManager. "GRID_VIEW" sets it to false and keeps the
     * three-column GridLayoutManager with GridSpanSizeLookup. Any other value keeps the previous
     * selectionMode. The method then reattaches the adapter, points it at folders and redraws, and
     * it inserts the application's adSlotD ad as the first item when one is present. viewType is
     * refreshed from preferences, not from str.
     */
    public final void applyViewType(String str) {
        if (getActivity() != null) {
            viewType = PrefsManager.getInstance(getActivity()).getString("ViewTypeValueFolders", "LIST_VIEW");
            getActivity().invalidateOptionsMenu();
        }
        // Built first for the grid case and replaced below only when selectionMode is true.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        LinearLayoutManager layoutManager1 = layoutManager;
        GridSpanSizeLookup spanSizeLookup = new GridSpanSizeLookup(this, 1);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        FolderAdapter folderAdapter = adapter;
        folderAdapter.getClass();

        if (str.equals("LIST_VIEW")) {
            folderAdapter.selectionMode = true;
        } else if (str.equals("GRID_VIEW")) {
            folderAdapter.selectionMode = false;
        }

        boolean z = folderAdapter.selectionMode;
        RecyclerView recyclerView = binding.recyclerView;
        if (z) {
            layoutManager1 = new LinearLayoutManager(requireActivity());
        }

        recyclerView.setLayoutManager(layoutManager1);
        binding.recyclerView.setAdapter(adapter);
        FolderAdapter folderAdapter2 = adapter;
        ArrayList folderItem = folders;
        // The adapter now shares the fragment's list, so later edits to folders appear after a
        // notify.
        folderAdapter2.folders = folderItem;
        folderAdapter2.notifyDataSetChanged();
        if (((ApplicationClass) appContext.getApplicationContext()).adSlotD != null) {
            NativeAd adSlot = ((ApplicationClass) appContext.getApplicationContext()).adSlotD;
            FolderItem item = new FolderItem(adSlot);
            FolderAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.addFirstItem(item);
            }
        }
    }

    public final void updateEmptyView() {
        // Shows the empty-state layout when folders holds no items and hides it otherwise.
        if (folders.size() < 1) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    public final void setupDefaultToolbar() {
        // The menu is cleared before inflating because inflateMenu adds items, which would
        // otherwise stack on top of the selection menu.
        toolbar.getMenu().clear();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        toolbar.inflateMenu(R.menu.folders_menu_toolbar);
        // Removes the close cross that setupSelectionToolbar sets as the navigation icon.
        toolbar.setNavigationIcon(null);
        toolbar.setTitle("Video Player");
        toolbar.setTitleTextAppearance(getActivity(), R.style.RobotoBoldTextAppearance);
        toolbar.setTitleMarginStart(toolbarTitleMargin);
    }

    public final void exitSearch() {
        // Does nothing unless a search is open; otherwise it restores the toolbar, collapses and
        // unfocuses the search view, and clears the view model's flag.
        if (isSearching) {
            View view = toolbar;
            if (view != null) {
                // 0 is View.VISIBLE.
                view.setVisibility(0);
            }
            if (searchView != null) {
                searchView.onActionViewCollapsed();
                searchView.clearFocus();
            }
            isSearching = false;
            // The view model can still be null if onCreateView ran without an activity, so it is
            // fetched from the activity here.
            if (viewModel == null) {
                viewModel = new ViewModelProvider(requireActivity()).get(MediaViewModel.class);
            }
            viewModel.setFlag(false);
        }
    }

    /**
     * Swaps in the selection menu, sets a close cross as the navigation icon and sets a zero title
     * margin; updateSelectedCount sets the title itself.
     */
    public final void setupSelectionToolbar() {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.selection_menu);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_cross_icon_small));
        toolbar.setTitleTextAppearance(getActivity(), R.style.RobotoMediumTextAppearance);
        toolbar.setTitleMarginStart(0);
    }

    /**
     * Applies action i to each folder in folders whose isSelected flag is set. Action 1 collects
     * video content URIs for deletion, and action 2 collects share URIs. Any other value marks the
     * folder as hidden, both in preferences and in the repository. Every selected path is also
     * added to the deletePaths field, which is cleared first.
     */
    public final void applyToSelectedFolders(int i) {
        String str;

        ArrayList arrayList2 = new ArrayList();
        ArrayList allSelectedFolders2 = new ArrayList();
        ArrayList deletePaths = new ArrayList();
        ArrayList shareVideoPaths = new ArrayList();

        String str2 = "empty";
        this.deletePaths.clear();
        for (int i2 = 0; i2 < folders.size(); i2++) {
            FolderItem folderItem = (FolderItem) folders.get(i2);
            if (folderItem.isSelected) {
                allSelectedFolders2.add(folderItem.folderPath);
                this.deletePaths.add(folderItem.folderPath);
                if (i == 1) {
                    // arrayList2 is never cleared, so it accumulates videos across the selected
                    // folders, and the local list is rebuilt from all of them each time; two
                    // selected folders holding 3 and 2 videos end with 5 URIs.
                    arrayList2.addAll(videoRepository.getVideosInFolder(folderItem.folderPath));
                    deletePaths.clear();
                    ArrayList deleteUris = new ArrayList();
                    for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                        deleteUris.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((FolderItem) arrayList2.get(i3)).videoId));
                    }
                    deletePaths.addAll(deleteUris);
                } else if (i == 2) {
                    try {
                        str = folderItem.getFolderName();
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = str2;
                    }

                    shareVideoPaths.addAll(getShareUris(folderItem));
                    str2 = str;
                } else {
                    for (int i4 = 0; i4 < allSelectedFolders2.size(); i4++) {
                        // The preference key is "HiddenVideoKey" followed by the path, and the
                        // path is stored as the value alongside the repository's hidden flag.
                        PrefsManager.getInstance(requireActivity()).putString("HiddenVideoKey" + folderItem.folderPath, folderItem.folderPath);
                        videoRepository.setFolderHidden(folderItem.folderPath, true);
                    }
                }
            }
        }

        // Shares only when the last name is non-null and fewer than 500 URIs were collected: 499
        // URIs are shared, 500 are not.
        if (!(str2 == null || shareVideoPaths.size() >= 500)) {
            VideoUtils.shareVideos(requireActivity(), shareVideoPaths);
        }
        // Only the delete action opens the confirmation dialog, passing it the URIs of every
        // selected folder.
        if (i == 1) {
            showDeleteDialog(i, deletePaths);
        }
    }

    /**
     * Builds share URIs for each video in the folder. Paths that contain "0000-0000", or that lack
     * "emulated", get file URIs. Other paths get FileProvider content URIs under an authority made
     * of the package name plus ".provider". A file that FileProvider rejects is skipped after its
     * stack trace is printed, so the result can be shorter than the video list.
     */
    public final ArrayList getShareUris(FolderItem item) {
        ArrayList arrayList = videoRepository.getVideosInFolder(item.folderPath);

        ArrayList shareVideoPaths = new ArrayList();
        if (item.folderPath.contains("0000-0000") || !item.folderPath.contains("emulated")) {
            for (int i = 0; i < arrayList.size(); i++) {
                shareVideoPaths.add(Uri.fromFile(new File(((FolderItem) arrayList.get(i)).path)));
            }
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                File file = new File(((FolderItem) arrayList.get(i)).path);
                String name = file.getName();
                String absolutePath = file.getParentFile().getAbsolutePath();
                File location = new File(absolutePath, name);
                try {
                    shareVideoPaths.add(FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", location));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        return shareVideoPaths;
    }

    /**
     * Shows the delete confirmation for the URIs in deletePaths11. The delete button passes the
     * dialog, i and the list to ClickHandler mode 3, while the close icon only dismisses. The text
     * stays the same whether one folder or many are involved.
     */
    public final void showDeleteDialog(int i, ArrayList deletePaths11) {
        AlertDialog.Builder bottomSheetDialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.Style_Dialog_Rounded_Corner);
        AlertDialog reNameDialog = bottomSheetDialogBuilder.create();
        LayoutInflater layoutInflater = getLayoutInflater();
        reNameDialog.setCancelable(true);
        View inflate = layoutInflater.inflate(R.layout.delete_video_dialog, null);
        Button button = (Button) inflate.findViewById(R.id.btnDelete);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.closeDialog);
        TextView textView = (TextView) inflate.findViewById(R.id.tvDelete);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvDelete2);
        textView.setText("Delete videos of this folder?");

        textView2.setText("Videos will be deleted permanently.");
        button.setOnClickListener(new ClickHandler(this, reNameDialog, i, deletePaths11, 3));
        imageView.setOnClickListener(new DialogDismissClickListener(reNameDialog, 8));
        // Failures while showing are printed rather than thrown, so the caller keeps running.
        try {
            reNameDialog.setView(inflate);
            reNameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public final void showHideDialog(ArrayList videos, int position, FragmentActivity activity){
        AlertDialog.Builder bottomSheetDialogBuilder = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner);
        AlertDialog reNameDialog = bottomSheetDialogBuilder.create();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        reNameDialog.setCancelable(true);
        View inflate = layoutInflater.inflate(R.layout.hide_folders_dialog, null);
        Button button = (Button) inflate.findViewById(R.id.btnHide);
        ImageView imageView = inflate.findViewById(R.id.closeDialog);
        // This overrides the setCancelable(true) above, so back presses and outside taps leave the
        // dialog open; the close icon dismisses it.
        reNameDialog.setCancelable(false);
        imageView.setOnClickListener(new DialogDismissClickListener(reNameDialog, 7));
        // ActionClickListener2 mode 2 receives the folder list, the activity, the position and
        // this dialog.
        button.setOnClickListener(new ActionClickListener2(this, videos, activity,position , reNameDialog, 2));
        reNameDialog.setView(inflate);
        reNameDialog.show();
    }

    /**
     * Drops the leading ad item, sorts folders in place with SortComparator mode 1, and reverses
     * the order when "AscDescValueFolders" is "DESC". On an empty list, get(0) throws
     * IndexOutOfBoundsException, which the catch absorbs, so the list stays as it was.
     */
    public final void sortFolders() {
        if (getActivity() != null) {
            if (folders != null) {
                try {
                    if (((FolderItem) folders.get(0)).nativeAd != null) {
                        folders.remove(0);
                    }
                    Collections.sort(folders, new SortComparator(this, 1));
                    if (getActivity() != null && PrefsManager.getInstance(getActivity()).getString("AscDescValueFolders", "ASC").equals("DESC")) {
                        Collections.reverse(folders);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts the items flagged isSelected in the adapter's list and writes the count as the
     * toolbar title; for example, three flagged folders give "3 Selected". A null list counts as
     * 0.
     */
    public final int updateSelectedCount() {
        ArrayList arrayList = adapter.folders;
        int count = 0;
        if (arrayList != null) {
            for (int i = 0; i < adapter.folders.size(); i++) {
                if (((FolderItem) adapter.folders.get(i)).isSelected) {
                    count++;
                }
            }
        }
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(String.valueOf(count) + " Selected");
        }
        return count;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume starts outside search mode; unlike exitSearch, this runs even when no
        // search was open and leaves the view model's flag alone.
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (searchView != null) {
            searchView.onActionViewCollapsed();
            searchView.clearFocus();
        }
        isSearching = false;
        // Fetched again for the same reason as in exitSearch.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity()).get(MediaViewModel.class);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Acts only when request 1111 returns -1 (Activity.RESULT_OK); any other result leaves
        // deletePaths untouched and removes nothing.
        if (i == 1111 && i2 == -1) {
            for (int i3 = 0; i3 < deletePaths.size(); i3++) {
                String str = (String) deletePaths.get(i3);
                // Removes the repository rows for each stored folder path.
                videoRepository.deleteByFolderPath(str);
            }
            Toast.makeText(requireActivity(), "Videos Deleted", Toast.LENGTH_SHORT).show();
            // Cleared so that a later result cannot delete the same folders again.
            deletePaths.clear();
        }
    }

    /** The name the hide-folder confirm button calls applyToSelectedFolders by. */
    public final void updateViewState(int i) {
        applyToSelectedFolders(i);
    }
}
