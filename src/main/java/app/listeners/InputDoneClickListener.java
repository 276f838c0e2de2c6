package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;

import analytics.Analytics;
import e.i0_2;
import androidx.appcompat.app.AlertDialog;
import app.folder.PlaylistFragment;
import app.gesture.ExtFunctionsKt;
import app.gesture.UrlCheckCallback;
import app.gesture.VideoUtils;
import app.model.PlaylistInfo;
import app.model.VideoFolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Done-button handler. Action 0 validates a network stream URL for MainActivity and probes it with
 * a HEAD request; other actions create a playlist for PlaylistFragment. owner is cast according to
 * the action, so the wrong type throws ClassCastException.
 */
public final class InputDoneClickListener
implements View.OnClickListener {
    public final int action;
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
                // uri is parsed from the trimmed input before the rewrite below, so it keeps the
                // text as typed while url may change.
                Uri uri = Uri.parse(url);
                // The list is cleared and loading is shown before validation. The invalid paths
                // below dismiss the progress dialog again.
                mainActivity.itemList.clear();
                Dialog loadingDialog = mainActivity.progressDialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                y9.l_2 successCallback = ExtFunctionsKt.onSuccessCallback;
                Intrinsics.i(url, "inputString");
                // Without "https" in the input, an 's' is inserted after the first four characters
                if (!Pattern.compile("https").matcher(url).find()) {
                    int n = url.length() > 3 ? 4 : 0;
                    char[] cArray = url.toCharArray();
                    Intrinsics.h(cArray, "this as java.lang.String).toCharArray()");
                    ArrayList characters = new ArrayList<>(cArray.length);
                    for (char c : cArray) {
                        characters.add(Character.valueOf(c));
                    }
                    characters.add(n, Character.valueOf('s'));
                    url = q9.l_2.S(characters, "", null, null, null, 62);
                }
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(mainActivity.activity, "Can't pass empty name", 0).show();
                } else {
                    ProgressDialog progressDialog = mainActivity.progressDialog;
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        progressDialog.dismiss();
                        Toast.makeText(mainActivity.activity, "Invalid Url", 0).show();
                    } else if (url.contains(".")) {
                        NetworkUrlCallback networkUrlCallback = new NetworkUrlCallback(mainActivity, uri, url, progressDialog, view, streamDialog);
                        y9.l_2 successCallback2 = ExtFunctionsKt.onSuccessCallback;
                        na.s_2 client = new na.s_2();
                        na.u_2 requestBuilder = new na.u_2();
                        if (fa.i_2.K0(url, "ws:", true)) {
                            String rest = url.substring(3);
                            Intrinsics.h(rest, "this as java.lang.String).substring(startIndex)");
                            url = Intrinsics.x(rest, "http:");
                        } else if (fa.i_2.K0(url, "wss:", true)) {
                            String rest = url.substring(4);
                            Intrinsics.h(rest, "this as java.lang.String).substring(startIndex)");
                            url = Intrinsics.x(rest, "https:");
                        }
                        Intrinsics.i(url, "<this>");
                        na.p urlBuilder = new na.p();
                        urlBuilder.d(null, url);
                        requestBuilder.a = urlBuilder.a();
                        // HEAD checks reachability without downloading the stream body.
                        requestBuilder.c("HEAD", null);
                        t7.b_2 request = requestBuilder.a();
                        ra.h call = new ra.h(client, request, false);
                        UrlCheckCallback urlCheckCallback = new UrlCheckCallback(networkUrlCallback);
                        // Enqueue the HEAD request on the client's dispatcher
                        if (!call.F.compareAndSet(false, true)) {
                            throw new IllegalStateException("Already Executed".toString());
                        }
                        va.l_2 platform = va.l_2.a;
                        call.G = va.l_2.a.g();
                        call.D.getClass();
                        w3.z0_2 dispatcher = call.z.z;
                        ra.e_2 asyncCall = new ra.e_2(call, urlCheckCallback);
                        dispatcher.getClass();
                        synchronized (dispatcher) {
                            ((ArrayDeque) dispatcher.b).add(asyncCall);
                            if (!call.B) {
                                ra.e_2 existingCall = dispatcher.c(((na.q_2) call.A.A).d);
                                if (existingCall != null) {
                                    asyncCall.A = existingCall.A;
                                }
                            }
                        }
                        // This is called after the synchronized block, so queued calls start
                        // without the dispatcher lock held.
                        dispatcher.e();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(mainActivity.activity, "Invalid Url", 0).show();
                    }
                    // The keyboard is hidden on every non-empty path, including invalid URLs.
                    mainActivity.hideKeyboard(view);
                }
                break;
            }
            default: {
                PlaylistFragment playlistFragment = (PlaylistFragment) this.owner;
                EditText editText = this.input;
                i0_2 createDialog = this.dialog;
                Analytics.logEvent(playlistFragment.context, "playlist_create");
                // The name is trimmed, so a whitespace-only name counts as empty.
                String name = editText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(playlistFragment.O(), "Can't pass empty name", 0).show();
                } else {
                    ArrayList playlists = playlistFragment.playlists;
                    checkName: {
                        if (playlists != null) {
                            // The first list entry is removed before the duplicate check. It is
                            // never compared and stays out of the list afterwards.
                            if (!playlists.isEmpty()) {
                                playlistFragment.playlists.remove(0);
                            }
                            Iterator iterator = playlistFragment.playlists.iterator();
                            PlaylistInfo playlistInfo;
                            // The comparison is exact and case-sensitive. Every entry needs a
                            // non-null playlistInfo, or requireNonNull throws.
                            do {
                                if (!iterator.hasNext()) {
                                    break checkName;
                                }
                                playlistInfo = ((VideoFolder) iterator.next()).playlistInfo;
                                Objects.requireNonNull(playlistInfo);
                            } while (!playlistInfo.name.equals(name));
                            // On a duplicate name the error shows on the field and the dialog
                            // stays open.
                            editText.setError("Name already exists");
                            return;
                        }
                    }
                    Analytics.logEvent(view.getContext(), "playlist_created");
                    // The text is re-read and trimmed, so the stored name equals the one that was
                    // checked.
                    PlaylistInfo playlistInfo = new PlaylistInfo(editText.getText().toString().trim());
                    playlistFragment.playlistsViewModel.addPlaylist(playlistInfo);
                    VideoUtils.hideKeyboard(view, playlistFragment.O());
                    createDialog.dismiss();
                }
                break;
            }
        }
    }
}
