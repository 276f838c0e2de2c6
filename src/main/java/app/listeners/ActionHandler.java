/*
 * Implements a Kotlin Function1 whose behaviour is picked by the kind given at construction, so
 * one class serves as four different callbacks. Kind 0 receives a Dialog and wires the dark-mode
 * choice inside it for a SettingsActivity target. Kinds 1, 2 and any other value receive a
 * NativeAd, cache it on the ApplicationClass instance and, if the target fragment already has an
 * adapter, pass the wrapped ad to that adapter's insert method. The caller must pair each kind
 * with the matching target and argument types, because both are cast directly and a mismatch
 * throws ClassCastException. invoke returns null in every branch.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;

import app.folder.FoldersFragment;
import app.folder.PlaylistFragment;
import app.folder.VideoFilesFragment;
import app.model.FolderItem;
import app.model.VideoFolder;
import app.model.VideoItem;
import app.ads2.PrefsManager;
import app.folders.FolderAdapter;
import app.folders.PlaylistAdapter;
import app.folders.VideoFilesAdapter;

public final class ActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke: 0, 1 and 2 are handled explicitly, and every other value falls
     * to the VideoFilesFragment branch.
     */
    public final int kind;
    /**
     * Host object, cast to SettingsActivity, FoldersFragment, PlaylistFragment or
     * VideoFilesFragment according to kind.
     */
    public final Object target;

    public ActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind 0 sets up the dark mode dialog of {@link SettingsActivity};
     * the other kinds store a loaded native ad and insert it into a fragment's adapter.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: // dark mode dialog
                Dialog dialog = (Dialog) value;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // The dialog is stored on the activity first because the view lookups below go
                // through settingsActivity.dialog, not through the local variable.
                settingsActivity.dialog = dialog;
                ImageView closeDialog = (ImageView) settingsActivity.dialog.findViewById(R.id.closeDarkModeDialog);
                RadioButton switchLight = (RadioButton) settingsActivity.dialog.findViewById(R.id.switchLight);
                RadioButton switchDark = (RadioButton) settingsActivity.dialog.findViewById(R.id.switchDark);
                RadioButton switchSystem = (RadioButton) settingsActivity.dialog.findViewById(R.id.systemDefault);
                // Stored theme: 0 light, 1 dark, 2 system default. An unset value reads as 0 (light,
                // as ApplicationClass applies it); another value leaves the three switches as they are.
                int appTheme = PrefsManager.getInstance(settingsActivity.activity).preferences.getInt("DarkModeSwitchButton", 0);
                if (appTheme != 0) {
                    if (appTheme != 1) {
                        if (appTheme == 2) {
                            switchLight.setChecked(false);
                            switchDark.setChecked(false);
                            switchSystem.setChecked(true);
                        }
                    } else {
                        switchLight.setChecked(false);
                        switchDark.setChecked(true);
                        switchSystem.setChecked(false);
                    }
                } else {
                    switchLight.setChecked(true);
                    switchDark.setChecked(false);
                    switchSystem.setChecked(false);
                }
                // Each listener receives all three switches
                switchLight.setOnCheckedChangeListener(new ThemeChangeListener(settingsActivity, switchLight, switchDark, switchSystem, 0));
                switchDark.setOnCheckedChangeListener(new ThemeChangeListener(settingsActivity, switchLight, switchDark, switchSystem, 1));
                switchSystem.setOnCheckedChangeListener(new ThemeChangeListener(settingsActivity, switchLight, switchDark, switchSystem, 2));
                // The close icon gets a SettingsClickListener built with kind 7.
                closeDialog.setOnClickListener(new SettingsClickListener(settingsActivity, 7));
                return null;
            case 1: // native ad for FoldersFragment
                com.google.android.gms.ads.nativead.NativeAd adData = (com.google.android.gms.ads.nativead.NativeAd) value;
                FoldersFragment folderFrag = (FoldersFragment) this.target;
                ((ApplicationClass) folderFrag.appContext.getApplicationContext()).adSlotD = adData;
                // The ad was already cached in adSlotD before the adapter check, so it is kept
                // even when no adapter exists yet; here it is wrapped in a FolderItem so it can
                // sit in the folder list.
                FolderItem mockFolder = new FolderItem(adData);
                FolderAdapter mockAdapter = folderFrag.adapter;
                // A null adapter means the ad stays only in adSlotD and nothing is inserted.
                if (mockAdapter != null) {
                    mockAdapter.addFirstItem(mockFolder);
                    return null;
                }
                return null;
            case 2: // native ad for PlaylistFragment
                com.google.android.gms.ads.nativead.NativeAd adData2 = (com.google.android.gms.ads.nativead.NativeAd) value;
                PlaylistFragment playlistFrag = (PlaylistFragment) this.target;
                Log.d("PlaylistFragmentTag", "showMainNativeAd: plalist One");
                ((ApplicationClass) playlistFrag.context.getApplicationContext()).adSlotC = adData2;
                // A VideoFolder with both constructor arguments null carries the ad into the
                // playlist adapter through its nativeAd field.
                VideoFolder mockPlaylist = new VideoFolder(null, null);
                mockPlaylist.nativeAd = adData2;
                PlaylistAdapter mockPlaylistAdapter = playlistFrag.adapter;
                // This follows the same rule as the folder branch: adSlotC is set regardless, but
                // insertion needs a non-null adapter.
                if (mockPlaylistAdapter != null) {
                    mockPlaylistAdapter.insertTopItem(mockPlaylist);
                    return null;
                }
                return null;
            // Reached for kind 3 and any other unhandled kind; the ad goes to adSlotB and, wrapped
            // in a VideoItem, to insertItem.
            default: // native ad for VideoFilesFragment
                com.google.android.gms.ads.nativead.NativeAd adData3 = (com.google.android.gms.ads.nativead.NativeAd) value;
                VideoFilesFragment videoFilesFragment = (VideoFilesFragment) this.target;
                ((ApplicationClass) videoFilesFragment.appContext.getApplicationContext()).adSlotB = adData3;
                Log.d("VideoFilesTag", "showMainNativeAd: one");
                VideoItem videoItem = new VideoItem(adData3);
                VideoFilesAdapter videoAdapter = videoFilesFragment.adapter;
                if (videoAdapter != null) {
                    videoAdapter.insertItem(videoItem);
                    return null;
                }
                return null;
        }
    }
}
