/*
 * Kotlin Function1 that forwards an Integer result to a RowUpdateRunnable on the UI thread,
 * together with a position and text captured at construction. Kind 0 targets a VideoFilesActivity
 * and builds the runnable with kind 1. Any other kind targets a VideoFilesFragment, goes through
 * its activity and uses kind 2. invoke returns null in both cases.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import app.folder.VideoFilesFragment;
import kotlin.jvm.functions.Function1;
import r3.RowUpdateRunnable;

public final class UiThreadAction implements Function1 {
    public final int kind;
    public final Object target;
    public final int position;
    public final String text;

    public UiThreadAction(Object target, int position, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.text = text;
    }

    /**
     * Posts a row update to the UI thread of a {@link VideoFilesActivity} (kind 0)
     * or of a {@link VideoFilesFragment}'s activity (other kinds).
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                VideoFilesActivity videoFilesActivity = (VideoFilesActivity) this.target;
                int position = this.position;
                String text = this.text;
                // The argument must be an Integer or null; runOnUiThread runs the update at once
                // when already on the UI thread and otherwise queues it.
                Integer index = (Integer) value;
                videoFilesActivity.runOnUiThread(new RowUpdateRunnable(videoFilesActivity, position, index, text, 1));
                return null;
            }
            default: {
                VideoFilesFragment videoFilesFrag = (VideoFilesFragment) this.target;
                int pos = this.position;
                String sizeStr = this.text;
                Integer indexObj = (Integer) value;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this path needs the fragment to still be attached.
                videoFilesFrag.requireActivity().runOnUiThread(new RowUpdateRunnable(videoFilesFrag, pos, indexObj, sizeStr, 2));
                return null;
            }
        }
    }
}
