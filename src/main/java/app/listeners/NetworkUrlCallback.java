/*
 * Two-argument callback that receives the outcome of the address check started in
 * InputDoneClickListener, a Boolean success flag and a result string, and moves it to the main
 * thread. Everything the follow-up needs is captured at construction and passed, together with the
 * two arguments, to a UrlImportRunnable posted through runOnUiThread.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function2;

public final class NetworkUrlCallback
implements Function2 {
    public final MainActivity activity;
    public final Uri uri;
    public final String url;
    public final ProgressDialog progressDialog;
    public final View view;
    public final AlertDialog dialog;

    public NetworkUrlCallback(MainActivity mainActivity, Uri uri, String string, ProgressDialog progressDialog, View view, AlertDialog dialog) {
        this.activity = mainActivity;
        this.uri = uri;
        this.url = string;
        this.progressDialog = progressDialog;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        MainActivity mainActivity = this.activity;
        Uri uri = this.uri;
        String string = this.url;
        ProgressDialog progressDialog = this.progressDialog;
        View view = this.view;
        AlertDialog dialog = this.dialog;
        // The casts expect a Boolean first and a String second; other types throw
        // ClassCastException here, before anything is posted.
        Boolean success = (Boolean) object;
        String result = (String) object2;
        int n = MainActivity.INITIAL_VALUE;
        mainActivity.getClass();
        // runOnUiThread runs the runnable at once when already on the main thread, and otherwise
        // queues it there; this method returns without waiting for it.
        mainActivity.runOnUiThread(new UrlImportRunnable(progressDialog, uri, view, dialog, mainActivity, success, string, result));
        return null;
    }
}
