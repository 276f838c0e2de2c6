/*
 * Reacts to LiveData values for PlaylistFragment, with the mode fixed at construction choosing the
 * reaction. Mode 0 shows the refresh spinner and reloads the playlists one second later. Modes 1
 * and 3 store a Boolean in isSearchShown, and mode 2 filters the shown playlists by a search
 * string. Any other mode rebuilds the playlist list from a new List. Filtering reads playlists and
 * writes both searchResults and the adapter's items, so the list built by the default mode is
 * where every search starts.
 */
package app.folder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.folders.PlaylistAdapter;
import app.listeners.ActionHandler;

import app.model.PlaylistInfo;
import app.model.VideoFolder;

import app.ads2.PrefsManager;

import text.StringSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PlaylistsObserver implements Observer
{
    public final PlaylistFragment playlistsFragment;
    public final int mode;

    @Override
    public final void onChanged(Object value)
    {
        switch (this.mode)
        {
            case 0:
                PlaylistFragment playlistsFragment2 = this.playlistsFragment;
                // The string itself is unused; any emission triggers the reload.
                String value2 = (String) value;
                ((SwipeRefreshLayout) playlistsFragment2.binding.tertiary).setRefreshing(true);
                // Handler() binds to this thread's Looper, so RefreshRunnable2 mode 1 runs there
                // after 1000 ms and calls loadPlaylists.
                new Handler().postDelayed(new RefreshRunnable2(playlistsFragment2, 1), 1000L);
                break;

            case 1:
                PlaylistFragment playlistsFragment3 = this.playlistsFragment;
                playlistsFragment3.isSearchShown = (Boolean) value;
                break;

            case 2:
                PlaylistFragment playlistsFragment4 = this.playlistsFragment;
                String value3 = (String) value;
                PlaylistAdapter playlistAdapter = playlistsFragment4.adapter;
                ArrayList arrayList = playlistsFragment4.playlists;
                // getClass() throws NullPointerException if the adapter is missing.
                playlistAdapter.getClass();
                // A null or empty query leaves arrayList as the full playlists list; otherwise a
                // filtered copy replaces it.
                if (!TextUtils.isEmpty(value3)) {
                    Locale locale = Locale.getDefault();
                    // Both the query and the names are lowercased with the default locale, so
                    // their case does not affect the comparison.
                    String lowerCase = value3.toLowerCase(locale);
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        VideoFolder videoFolder = (VideoFolder) it.next();
                        PlaylistInfo playlistInfo = videoFolder.playlist;
                        // The leading placeholder (no playlist) stays first: the adapter draws
                        // position 0 as the header row.
                        if (playlistInfo != null) {
                            String str = playlistInfo.playlistName;
                            Locale locale2 = Locale.getDefault();
                            String lowerCase2 = str.toLowerCase(locale2);
                            if (StringSearch.contains(lowerCase2, lowerCase)) {
                                arrayList2.add(videoFolder);
                            }
                        } else {
                            arrayList2.add(videoFolder);
                        }
                    }
                    arrayList = arrayList2;
                }
                // When no query is given, searchResults is the playlists list itself; the
                // adapter's items are refilled in place rather than replaced.
                playlistsFragment4.searchResults = arrayList;
                playlistAdapter.items.clear();
                playlistAdapter.items.addAll(arrayList);
                playlistAdapter.notifyDataSetChanged();
                // Shows the no-results text when a search matched nothing (only the header
                // placeholder is left), and hides it otherwise.
                if (!TextUtils.isEmpty(value3) && playlistsFragment4.searchResults.size() < 2) {
                    ((TextView) playlistsFragment4.binding.quaternary).setVisibility(View.VISIBLE);
                    break;
                } else {
                    ((TextView) playlistsFragment4.binding.quaternary).setVisibility(View.GONE);
                    break;
                }

            case 3:
                PlaylistFragment playlistsFragment5 = this.playlistsFragment;
                playlistsFragment5.isSearchShown = (Boolean) value;
                break;

            default:
                PlaylistFragment playlistsFragment6 = this.playlistsFragment;
                List list = (List) value;
                // The list is rebuilt on each emission, with the placeholder VideoFolder first and
                // then every playlist from the value.
                playlistsFragment6.playlists.clear();
                VideoFolder videoFolder2 = new VideoFolder(null,null);
                playlistsFragment6.playlists.add(videoFolder2);
                playlistsFragment6.playlists.addAll(list);
                // The ad branch runs at most once per fragment, because wasSearchShown is set to
                // TRUE before d.g is called. It also requires the application's adSlotC to be null
                // and c_2.s to return true for "is_main_native_ad_show".
                if (!playlistsFragment6.playlists.isEmpty() && !playlistsFragment6.wasSearchShown && ((ApplicationClass) playlistsFragment6.context.getApplicationContext()).adSlotC == null
                        && com.bumptech.glide.c_2.s("is_main_native_ad_show"))
                {
                    playlistsFragment6.wasSearchShown = Boolean.TRUE;
                    com.bumptech.glide.d.g(playlistsFragment6.context, null, R.layout.native_top_home_ad_new, ADUnitPlacements.NATIVE_AD, new ActionHandler(playlistsFragment6, 2));
                }
                // Lays out the rebuilt list using the "ViewTypeValuePlaylists" preference, which
                // is "LIST_VIEW" when unset.
                playlistsFragment6.applyViewType(PrefsManager.getInstance(playlistsFragment6.getActivity()).getString("ViewTypeValuePlaylists", "LIST_VIEW"));
                break;
        }
    }

    public PlaylistsObserver(PlaylistFragment playlistsFragment, int mode)
    {
        this.mode = mode;
        this.playlistsFragment = playlistsFragment;
    }
}
