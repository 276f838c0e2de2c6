/*
 * One-argument function object whose action code, fixed at construction, picks one of four
 * unrelated transforms of the argument, each using the stored receiver. The four are wiring a
 * storage-permission dialog, turning an element into text, building a text line, and handing a
 * range to a helper. The method c is the single entry point and returns whatever the chosen branch
 * produces.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.StoragePermissionActivity;

import text.StringBuilderUtils;

public final class DialogSetupFunction
extends z9.f_2
implements y9.l_2 {
    public final int action;
    public final Object receiver;

    public DialogSetupFunction(Object object, int n) {
        super(1);
        this.action = n;
        this.receiver = object;
    }

    @Override
    public final Object c(Object object) {
        switch (this.action) {
            case 0: {
                Dialog dialog = (Dialog) object;
                z9.e_2.i(dialog, "$this$createDialog");
                ((StoragePermissionActivity) this.receiver).permissionDialog = dialog;
                View allowButton = (Button) dialog.findViewById(R.id.btnAllowPermission);
                StoragePermissionActivity storagePermissionActivity = (StoragePermissionActivity) this.receiver;
                // The allow button gets an ActivityActionClickListener with action 1 on the same
                // activity.
                allowButton.setOnClickListener(new ActivityActionClickListener(storagePermissionActivity, 1));
                return p9.m_2.a;
            }
            case 1: {
                // An element that is the receiver itself prints as "(this Collection)" instead of
                // going through String.valueOf; with receiver R, c(R) gives "(this Collection)"
                // and c(5) gives "5".
                return object == (q9.a_2) this.receiver ? "(this Collection)" : String.valueOf(object);
            }
            case 2: {
                String line = (String) object;
                z9.e_2.i(line, "line");
                // A fresh StringBuilder is made for each call, and the receiver string and the
                // line are passed to appendLine in that order.
                return StringBuilderUtils.appendLine(new StringBuilder(), (String) this.receiver, line);
            }
            default: {
                ca.c_2 range = (ca.c_2) object;
                z9.e_2.i(range, "it");
                return fa.i_2.L0((CharSequence) this.receiver, range);
            }
        }
    }
}
