/*
 * Lets the user search the videos held in AppState.selectedItems: the list is copied into
 * searchResults, shown by a VideoListAdapter with this activity as SearchHost, and query text goes
 * to a TaggedCallback. The screen switches between the results container and the ad-break layout,
 * and a LoadingController's animator, once one is set, follows pause and resume.
 */
package com.zenlavex.mediaplayer.mp4player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.appcompat.app.AppCompatActivity;

import app.gesture.AppState;

import java.util.ArrayList;

import app.bindings.ActivitySearchBinding;

import app.listeners.ActionClickListener3;
import app.listeners.LoadingController;
import app.listeners.TaggedCallback;

import app.folders.SearchHost;
import app.folders.VideoListAdapter;

public final class SearchActivity extends AppCompatActivity implements SearchHost {

    public ArrayList videos;
    public ArrayList searchResults;
    public ActivitySearchBinding binding;
    public VideoListAdapter searchAdapter;
    /**
     * Stays null until set from outside; both lifecycle methods check it before touching the
     * animator.
     */
    public LoadingController player;
    /** Read by the back button's click handler; never changed. */
    public static int defaultValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        
        setContentView(binding.getRoot());

        searchResults = new ArrayList();

        // The items are copied into a new list, so changing the results leaves
        // AppState.selectedItems as it was.
        if (AppState.selectedItems != null && !AppState.selectedItems.isEmpty()) {
            searchResults.addAll(AppState.selectedItems);
        }

        // The text field inside the SearchView, recoloured so the query and the hint use the app's
        // colours.
        final EditText searchEditText = binding.videoSearch.findViewById(R.id.search_src_text);

        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.lightWhite));

        binding.videoSearch.requestFocus();

        binding.searchBackBtn.setOnClickListener(new ActionClickListener3(this, 0));

        searchAdapter = new VideoListAdapter(searchResults, this);

        binding.searchRv.setAdapter(searchAdapter);

        binding.videoSearch.setOnQueryTextListener(new TaggedCallback(this, 2));
    }

    /**
     * The loading animation is paused while the screen is in the background and resumed in
     * onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.getLoadingAnimator().pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (player != null) {
            player.getLoadingAnimator().resume();
        }
    }

    public final void openPlayer() {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // SINGLE_TOP reuses a player activity already on top of the stack.
        startActivity(intent);
    }

    /**
     * Static counterpart of hideSearchResults: it shows the results and hides the ad-break layout.
     */
    public static final void showSearchResults(SearchActivity activity) {
    	activity.binding.searchContainer.setVisibility(View.VISIBLE);
    	activity.binding.adBreakLayout.setVisibility(View.GONE);
    }

    public final void hideSearchResults() {
    	binding.searchContainer.setVisibility(View.GONE);
    	binding.adBreakLayout.setVisibility(View.VISIBLE);
    }

    /** The name a result tap (ClickHandler) calls openPlayer by. */
    public final void initPlayer() {
        openPlayer();
    }

    /** The name a result tap (ClickHandler) calls hideSearchResults by, before an ad break. */
    public final void exitSelectionMode() {
        hideSearchResults();
    }
}
