/*
 * Deferred task that deletes one document. It reads the name at index from items, asks
 * VideoUtils.findNavNode for the matching node under owner, and deletes that node if one is
 * returned. Mode 0 and the other mode do the same steps.
 */
package app.listeners;

import java.util.ArrayList;

import app.folder.VideoFilesFragment;
import app.gesture.VideoUtils;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.functions.Function0;

public final class PlaylistItemTask implements Function0 {
    public final DocumentFile owner;
    public final ArrayList items;
    public final int index;
    public final int mode;

    public PlaylistItemTask(ArrayList items, int index, DocumentFile owner, int mode) {
        this.mode = mode;
        this.items = items;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                ArrayList items = this.items;
                int index = this.index;
                DocumentFile owner = this.owner;
                int flag = VideoFilesActivity.INITIAL_FLAG;
                // ArrayList.get throws IndexOutOfBoundsException if index is out of range when
                // invoke runs. The cast also requires that element to be a String.
                String moveItem = (String) items.get(index);
                DocumentFile child = VideoUtils.findNavNode(moveItem, owner);
                // A null lookup deletes nothing and raises no error. The boolean result of
                // delete() is not checked, so a failed delete also passes silently.
                if (child != null) {
                    child.delete();
                }
                break;
            default:
                ArrayList items2 = this.items;
                int index2 = this.index;
                DocumentFile owner2 = this.owner;
                int defaultFlag = VideoFilesFragment.INITIAL_FLAG;
                String moveItem2 = (String) items2.get(index2);
                DocumentFile child2 = VideoUtils.findNavNode(moveItem2, owner2);
                if (child2 != null) {
                    child2.delete();
                }
                break;
        }
        return null;
    }
}
