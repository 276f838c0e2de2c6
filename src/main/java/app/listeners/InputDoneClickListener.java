/*
 * Handles the Done button of two text-input dialogs, chosen by action code: 0 takes a network
 * stream address typed in MainActivity, and any other value creates a named playlist in
 * PlaylistFragment. The stream branch trims the text, shows the activity's progress dialog,
 * adjusts and checks the address, then sends a HEAD request through OkHttp whose answer reaches
 * NetworkUrlCallback via UrlCheckCallback. The playlist branch rejects empty or duplicate names,
 * and otherwise inserts a new PlaylistInfo through the fragment's view model and closes the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import analytics.Analytics;
import androidx.appcompat.app.AlertDialog;
import app.folder.PlaylistFragment;
import app.gesture.ExtFunctionsKt;
import app.gesture.UrlCheckCallback;
import app.gesture.VideoUtils;
import app.model.PlaylistInfo;
import app.model.VideoFolder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class InputDoneClickListener
implements View.OnClickListener {
    public final int action;
    /**
     * The owner is cast to MainActivity for action 0 and to PlaylistFragment otherwise, so a
     * listener built with the wrong pair throws ClassCastException on click.
     */
    public final Object owner;
    public final EditText input;
    public final AlertDialog dialog;

    public InputDoneClickListener(Object object, EditText editText, AlertDialog dialog, int n) {
        this.action = n;
        this.owner = object;
        this.input = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                EditText editText = this.input;
                AlertDialog streamDialog = this.dialog;
                int initialValue = MainActivity.INITIAL_VALUE;
                mainActivity.getClass();
                Analytics.logEvent(mainActivity, "menu_icon_network_stream_done");
                String url = editText.getText().toString().trim();
                // The Uri is parsed from the trimmed text before any rewriting below, so
                // NetworkUrlCallback receives the address as typed, while the adjusted string
                // travels separately as url.
                Uri uri = Uri.parse(url);
                // The activity's item list is emptied before the address is checked, even when the
                // address is later refused.
                mainActivity.itemList.clear();
                Dialog loadingDialog = mainActivity.progressDialog;
                // The progress dialog is shown only if the activity has one set.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                Function1 successCallback = ExtFunctionsKt.onSuccessCallback;
                Intrinsics.checkNotNullParameter(url, "inputString");
                // Without "https" in the input, an 's' is inserted after the first four characters
                if (!Pattern.compile("https").matcher(url).find()) {
                    int n = url.length() > 3 ? 4 : 0;
                    char[] cArray = url.toCharArray();
                    Intrinsics.checkNotNullExpressionValue(cArray, "this as java.lang.String).toCharArray()");
                    ArrayList characters = new ArrayList<>(cArray.length);
                    for (char c : cArray) {
                        characters.add(Character.valueOf(c));
                    }
                    characters.add(n, Character.valueOf('s'));
                    // joinToString is called with empty separator, prefix and postfix and a limit
                    // of -1 (no truncation), which rebuilds the string from the character list.
                    url = CollectionsKt.joinToString(characters, "", "", "", -1, "...", null);
                }
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(mainActivity.activity, "Can't pass empty name", 0).show();
                } else {
                    ProgressDialog progressDialog = mainActivity.progressDialog;
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        progressDialog.dismiss();
                        Toast.makeText(mainActivity.activity, "Invalid Url", 0).show();
                    } else if (url.contains(".")) {
                        // The callback captures the parsed uri, the adjusted url, the progress
                        // dialog, the clicked view and the stream dialog, so the later answer can
                        // act on them.
                        NetworkUrlCallback networkUrlCallback = new NetworkUrlCallback(mainActivity, uri, url, progressDialog, view, streamDialog);
                        Function1 successCallback2 = ExtFunctionsKt.onSuccessCallback;
                        OkHttpClient client = new OkHttpClient();
                        if (StringsKt.startsWith(url, "ws:", true)) {
                            String rest = url.substring(3);
                            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                            url = "http:" + rest;
                        } else if (StringsKt.startsWith(url, "wss:", true)) {
                            String rest = url.substring(4);
                            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                            url = "https:" + rest;
                        }
                        Intrinsics.checkNotNullParameter(url, "<this>");
                        // An address that OkHttp can't parse, such as one with a space in the
                        // host, is refused like any other invalid URL.
                        if (HttpUrl.parse(url) == null) {
                            progressDialog.dismiss();
                            Toast.makeText(mainActivity.activity, "Invalid Url", Toast.LENGTH_SHORT).show();
                            mainActivity.hideKeyboard(view);
                            break;
                        }
                        // A HEAD request asks only for headers, so the address is checked without
                        // downloading the body.
                        Request request = new Request.Builder().url(url).head().build();
                        // OkHttp delivers the result of an enqueued call on its own worker thread,
                        // which is why NetworkUrlCallback hands the outcome to runOnUiThread.
                        UrlCheckCallback urlCheckCallback = new UrlCheckCallback(networkUrlCallback);
                        // Enqueue the HEAD request on the client's dispatcher
                        client.newCall(request).enqueue(urlCheckCallback);
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(mainActivity.activity, "Invalid Url", 0).show();
                    }
                    // The keyboard is hidden for every non-empty input, whether it is refused or
                    // sent; the unparseable case hides it itself before its early break.
                    mainActivity.hideKeyboard(view);
                }
                break;
            }
            default: {
                PlaylistFragment playlistFragment = (PlaylistFragment) this.owner;
                EditText editText = this.input;
                AlertDialog createDialog = this.dialog;
                Analytics.logEvent(playlistFragment.context, "playlist_create");
                String name = editText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(playlistFragment.requireActivity(), "Can't pass empty name", 0).show();
                } else {
                    // playlists holds the fragment's VideoFolder rows; when it is null the
                    // duplicate check is skipped and the name is accepted.
                    ArrayList playlists = playlistFragment.playlists;
                    // The labeled block looks for a row whose playlist name equals the trimmed
                    // name exactly, with case counting. Reaching the end of the list breaks out to
                    // creation, while a match sets the field error and returns with the dialog
                    // still open.
                    checkName: {
                        if (playlists != null) {
                            Iterator iterator = playlistFragment.playlists.iterator();
                            PlaylistInfo playlistInfo;
                            do {
                                if (!iterator.hasNext()) {
                                    break checkName;
                                }
                                // The leading "add playlist" row has no playlist and is skipped.
                                playlistInfo = ((VideoFolder) iterator.next()).playlist;
                            } while (playlistInfo == null || !playlistInfo.playlistName.equals(name));
                            editText.setError("Name already exists");
                            return;
                        }
                    }
                    Analytics.logEvent(view.getContext(), "playlist_created");
                    // The name is read and trimmed again from the field rather than reusing name;
                    // both yield the same text.
                    PlaylistInfo playlistInfo = new PlaylistInfo(editText.getText().toString().trim());
                    playlistFragment.playlistsViewModel.insertVideo(playlistInfo);
                    VideoUtils.hideKeyboard(view, playlistFragment.requireActivity());
                    // The dialog closes only after an insert has been requested; empty or
                    // duplicate names keep it open so the user can correct them.
                    createDialog.dismiss();
                }
                break;
            }
        }
    }
}
