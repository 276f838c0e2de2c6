package app.folder;

import android.net.Uri;

import java.util.ArrayList;

import app.gesture.VideoUtils;
import kotlin.jvm.functions.Function0;

/**
 * The pre-API-30 delete of the Videos tab selection. Kind 0 (background) deletes each MediaStore
 * URI; kind 1 (main thread) closes the progress dialog and drops the deleted rows from the list.
 */
public final class ResultCallback implements Function0 {
    public final int kind;
    public final VideoFilesFragment fragment;
    public final ArrayList items;

    public ResultCallback(int kind, VideoFilesFragment fragment, ArrayList items) {
        this.kind = kind;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            for (Object uri : items) {
                try {
                    fragment.appContext.getContentResolver().delete((Uri) uri, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            fragment.adapter.removeItems(fragment.itemsToDelete);
            fragment.setupNormalToolbar();
            VideoUtils.launchMediaScan(fragment.requireActivity());
            fragment.updateEmptyState();
        }
        return null;
    }
}
