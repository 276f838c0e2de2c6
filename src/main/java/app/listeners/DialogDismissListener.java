/*
 * Dismiss listener whose action code decides what happens when a dialog closes. Action 0 calls
 * dismiss on the DialogInterface it receives, and any other value runs the shared rationale
 * callback from ExtFunctionsKt.
 */
package app.listeners;

import android.content.DialogInterface;

import app.gesture.ExtFunctionsKt;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener
implements DialogInterface.OnDismissListener {
    public final int action;

    public DialogDismissListener(int n) {
        this.action = n;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.action) {
            default: {
                Function0 callback = ExtFunctionsKt.onRationaleCallback;
                // The callback is a static field that may be unset; when it is null, closing the
                // dialog runs nothing.
                if (callback == null) break;
                callback.invoke();
                break;
            }
            case 0: {
                dialogInterface.dismiss();
            }
        }
    }
}
