package app.folder;

import kotlin.jvm.functions.Function0;

/**
 * Completions for VideoFilesFragment. Kind 1 runs after an SD-card batch delete: the deleted rows
 * leave the list. Kind 0 (the notification callback) closes the loading dialog if it is up.
 */
public final class ActionCallback implements Function0 {
    public final VideoFilesFragment fragment;
    public final int kind;

    public ActionCallback(VideoFilesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            fragment.refreshAfterDelete();
        } else if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        return null;
    }
}
