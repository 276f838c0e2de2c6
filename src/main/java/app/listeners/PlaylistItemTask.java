package app.listeners;

import java.util.ArrayList;

import app.folder.VideoFilesFragment;
import app.gesture.VideoUtils;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import e.d;
import y9.a_2;

/**
 * Looks up, under owner, the entry named by items[index] and calls q on it. The two modes differ
 * only in which flag constant they read.
 */
public final class PlaylistItemTask implements a_2 {
    public final d owner;
    public final ArrayList items;
    public final int index;
    public final int mode;

    public PlaylistItemTask(ArrayList items, int index, d owner, int mode) {
        this.mode = mode;
        this.items = items;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object i() {
        switch (mode) {
            case 0:
                ArrayList items = this.items;
                int index = this.index;
                d owner = this.owner;
                int flag = VideoFilesActivity.INITIAL_FLAG;
                // index must lie within items, and the element there must be a String, or this
                // throws.
                String moveItem = (String) items.get(index);
                d child = VideoUtils.findByName(moveItem, owner);
                // If no entry matches the name, nothing happens.
                if (child != null) {
                    child.q();
                }
                break;
            default:
                ArrayList items2 = this.items;
                int index2 = this.index;
                d owner2 = this.owner;
                int defaultFlag = VideoFilesFragment.INITIAL_FLAG;
                String moveItem2 = (String) items2.get(index2);
                d child2 = VideoUtils.findByName(moveItem2, owner2);
                if (child2 != null) {
                    child2.q();
                }
                break;
        }
        return null;
    }
}
