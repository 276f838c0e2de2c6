/*
 * Handles taps in a video's options bottom sheet on VideoFilesFragment, acting on the VideoItem at
 * position in the given list. The action index chooses play, share, delete, rename or properties.
 * Most branches end by dismissing the fragment's bottomSheetDialog, while the play branch hands
 * that dialog to playVideo instead. The three-argument constructor always selects action 2, the
 * delete branch.
 */
package app.folder;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.core.content.ContextCompat;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.listeners.CharCounterWatcher;
import app.listeners.DialogActionListener;
import app.listeners.FileActionClickListener;
import app.model.VideoItem;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

public final class PlaylistMenuClickListener implements View.OnClickListener {
    public final int action;
    public final ArrayList playlists;
    public final int position;
    public final VideoFilesFragment fragment;

    /**
     * Argument order matters here: the third argument is the position and the fourth is the
     * action.
     */
    public PlaylistMenuClickListener(VideoFilesFragment videoFilesFragment, ArrayList arrayList, int i, int i2) {
        this.action = i2;
        this.fragment = videoFilesFragment;
        this.playlists = arrayList;
        this.position = i;
    }

    public PlaylistMenuClickListener(int i, VideoFilesFragment videoFilesFragment, ArrayList arrayList) {
        this.action = 2;
        this.fragment = videoFilesFragment;
        this.position = i;
        this.playlists = arrayList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        String str = "null";
        final VideoFilesFragment videoFilesFragment = this.fragment;
        final ArrayList arrayList = this.playlists;
        final int i2 = this.position;
        switch (i) {
            case 0:
                // On API 33 and up, playback waits for the notification permission. When it isn't
                // granted (checkSelfPermission not 0), the request gets a PlaylistRetryTask that
                // calls playVideo with the same sheet, list and position; otherwise playback
                // starts at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    int i3 = VideoFilesFragment.defaultFlag;
                    if (ContextCompat.checkSelfPermission(videoFilesFragment.requireActivity(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        ExtFunctionsKt.requestNotificationPermission(videoFilesFragment.requireActivity(), new PlaylistRetryTask(videoFilesFragment, arrayList, i2, 1));
                        return;
                    } else {
                        videoFilesFragment.playVideo(videoFilesFragment.bottomSheetDialog, arrayList, i2);
                        return;
                    }
                }
                videoFilesFragment.playVideo(videoFilesFragment.bottomSheetDialog, arrayList, i2);
                return;
            case 1:
                int i4 = VideoFilesFragment.defaultFlag;
                // Sharing needs a non-empty list. A physical path is shared as a file, and any
                // other item goes through the fragment's share URIs. A position past the end gives
                // isPhysicalPath an empty string.
                if (arrayList.size() > 0) {
                    if (VideoUtils.isPhysicalPath(i2 <= arrayList.size() - 1 ? ((VideoItem) arrayList.get(i2)).getPath() : "")) {
                        VideoUtils.shareVideoFile(videoFilesFragment.requireActivity(), ((VideoItem) arrayList.get(i2)).getPath());
                    } else {
                        VideoUtils.shareSingleVideo(arrayList, i2, videoFilesFragment.requireActivity(), videoFilesFragment.getShareUris((VideoItem) arrayList.get(i2)));
                    }
                }
                // The sheet closes only if it is still showing, whether or not anything was
                // shared.
                if (videoFilesFragment.bottomSheetDialog.isShowing()) {
                    videoFilesFragment.bottomSheetDialog.dismiss();
                    return;
                }
                return;
            case 2:
                int i5 = VideoFilesFragment.defaultFlag;
                // The tapped view is held off for 1500 ms before the delete dialog opens, so quick
                // repeat taps don't open several dialogs.
                VideoUtils.disableClickTemporarily(view, 1500L);
                videoFilesFragment.showDeleteDialog(2, i2, arrayList, videoFilesFragment.requireActivity());
                // deleteMode 2 marks a single-item delete started from this sheet;
                // PlaylistObserver sets mode 1 for a delete of the selected items.
                videoFilesFragment.deleteMode = 2;
                videoFilesFragment.bottomSheetDialog.dismiss();
                return;
            case 3:
                final int i6 = VideoFilesFragment.defaultFlag;
                final AlertDialog create = new AlertDialog.Builder(videoFilesFragment.requireActivity(), R.style.Style_Dialog_Rounded_Corner).create();
                create.setCancelable(false);
                View inflate = videoFilesFragment.requireActivity().getLayoutInflater().inflate(R.layout.rename_dialog, null);
                Button button = (Button) inflate.findViewById(R.id.btnDone);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.closeDialog);
                EditText editText = (EditText) inflate.findViewById(R.id.renameEt);
                EditText editText2 = (EditText) inflate.findViewById(R.id.networkStreamEt);
                // rename_dialog is shared with another input: the rename field is made VISIBLE (0)
                // and the stream field GONE (8).
                editText.setVisibility(0);
                editText2.setVisibility(8);
                final TextView textView = (TextView) inflate.findViewById(R.id.textCounter);
                // str keeps the text "null" when the list is null or empty or the position is past
                // the end, so the field is then prefilled from a File with that name.
                if (arrayList != null && arrayList.size() > 0 && i2 <= arrayList.size() - 1) {
                    str = ((VideoItem) arrayList.get(i2)).getPath();
                }
                final File file = new File(str);
                // The counter watcher is attached before setText, so the prefilled name already
                // updates textView.
                editText.addTextChangedListener(new CharCounterWatcher(videoFilesFragment, textView, 2));
                editText.setText(VideoUtils.getFileNameWithoutExtension(file));
                editText.requestFocus();
                // SHOW_FORCED (2) raises the keyboard for the focused rename field.
                videoFilesFragment.inputMethodManager.toggleSoftInput(2, 1);
                // The Done button passes the file, field, list, position and dialog to
                // FileActionClickListener action 2; the close icon passes the dialog to
                // DialogActionListener action 2.
                button.setOnClickListener(new FileActionClickListener(videoFilesFragment, file, editText, arrayList, i2, create, 2));
                imageView.setOnClickListener(new DialogActionListener(2, videoFilesFragment, create));
                create.setView(inflate);
                if (!create.isShowing()) {
                    create.show();
                }
                videoFilesFragment.bottomSheetDialog.dismiss();
                return;
            default:
                int i7 = VideoFilesFragment.defaultFlag;
                // Properties branch. It runs only for a valid position: the title is read into str
                // with any error caught, then str is overwritten with the size and parseDouble
                // with the duration. Example: size 1048576 and duration 60000 give "1048576" and
                // 60000.0. These values go to showVideoProperties only if the file exists on disk;
                // otherwise a short toast appears.
                if (arrayList != null && arrayList.size() > 0 && i2 <= arrayList.size() - 1) {
                    try {
                        str = String.valueOf(((VideoItem) arrayList.get(i2)).getTitle());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    double parseDouble = Double.parseDouble(String.valueOf(((VideoItem) arrayList.get(i2)).size));
                    // showVideoProperties reads a byte count and a length: the size and duration, as the folder screen passes them.
                    str = String.valueOf(((VideoItem) arrayList.get(i2)).size); parseDouble = ((VideoItem) arrayList.get(i2)).duration;
                    if (new File(((VideoItem) arrayList.get(i2)).getPath()).exists()) {
                        try {
                            VideoUtils.showVideoProperties(videoFilesFragment.requireActivity(), i2, str, parseDouble, arrayList);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        Toast.makeText(videoFilesFragment.requireActivity(), "File doesn't exists", 0).show();
                    }
                }
                if (videoFilesFragment.bottomSheetDialog.isShowing()) {
                    videoFilesFragment.bottomSheetDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
