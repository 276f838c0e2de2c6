/*
 * Deferred playback for VideoFilesFragment: invoke calls playVideo with the fragment's
 * bottomSheetDialog, the captured list and the captured position, and returns null. The dialog
 * field is read when invoke runs, not when the task is built. Every action value takes the same
 * path; PlaylistMenuClickListener builds this task with action 1 while notification permission is
 * pending.
 */
package app.folder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class PlaylistRetryTask implements Function0 {
    public final int action;
    public final ArrayList playlists;
    public final int position;
    public final VideoFilesFragment fragment;

    public PlaylistRetryTask(VideoFilesFragment videoFilesFragment, ArrayList arrayList, int i, int i2) {
        this.action = i2;
        this.fragment = videoFilesFragment;
        this.playlists = arrayList;
        this.position = i;
    }

    @Override // callbacks.Callback
    public final Object invoke() {
        int i = this.action;
        VideoFilesFragment videoFilesFragment = this.fragment;
        ArrayList arrayList = this.playlists;
        int i2 = this.position;
        switch (i) {
            case 0:
                videoFilesFragment.playVideo(videoFilesFragment.bottomSheetDialog, arrayList, i2);
                return null;
            default:
                videoFilesFragment.playVideo(videoFilesFragment.bottomSheetDialog, arrayList, i2);
                return null;
        }
    }
}
