// Stand-in for AppCompat's support action-mode callback (merged into DispatchHolder kind 1; not served as such).
package appview;

import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.internal.view.SupportMenu;

public interface ActionModeCallback {
    boolean onCreateActionMode2(ActionMode mode, SupportMenu menu);

    boolean onPrepareActionMode2(ActionMode mode, SupportMenu menu);

    boolean onActionItemClicked2(ActionMode mode, MenuItem item);

    void onDestroyActionMode2(ActionMode mode);
}
