/*
 * Runs one video action of VideoFilesActivity, picked by type, on the list passed in at the
 * activity's currentIndex. Type 0 shares, 1 opens the delete dialog, 2 opens a rename dialog and 3
 * shows properties. Any other value plays, asking first for the notification permission on Android
 * 13 and up. Every branch except the permission-request path closes bottomSheetDialog or hands it
 * to playVideoFromDialog.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;

import java.io.File;
import java.util.ArrayList;

import analytics.Analytics;
import app.gesture.ExtFunctionsKt;
import app.gesture.VideoUtils;
import app.model.VideoItem;

public final class VideoMenuListener implements View.OnClickListener {
    public final VideoFilesActivity activity;
    public final int type;
    public final ArrayList videos;

    @Override
    public final void onClick(final View view) {
        String str;
        int requestCode;
        int type = this.type;
        ArrayList arrayList = this.videos;
        final VideoFilesActivity videoFilesActivity = this.activity;
        switch (type) {
            case 0:
                requestCode = VideoFilesActivity.requestCode;
                videoFilesActivity.getClass();
                if (arrayList.size() > 0) {
                    // The share route depends on whether the current item's path is physical. Such
                    // a file is shared directly; otherwise shareSingleVideo gets URIs built from
                    // the item.
                    if (VideoUtils.isPhysicalPath(videoFilesActivity.currentIndex <= arrayList.size() - 1 ? ((VideoItem) arrayList.get(videoFilesActivity.currentIndex)).getPath() : "")) {
                        VideoUtils.shareVideoFile(videoFilesActivity.self, ((VideoItem) arrayList.get(videoFilesActivity.currentIndex)).getPath());
                    } else {
                        VideoUtils.shareSingleVideo(arrayList, videoFilesActivity.currentIndex, videoFilesActivity, videoFilesActivity.buildShareUris((VideoItem) arrayList.get(videoFilesActivity.currentIndex)));
                    }
                }
                // The sheet is dismissed whether or not the list was empty.
                if (videoFilesActivity.bottomSheetDialog.isShowing()) {
                    videoFilesActivity.bottomSheetDialog.dismiss();
                    break;
                }
                break;
            case 1:
                requestCode = VideoFilesActivity.requestCode;
                videoFilesActivity.getClass();
                VideoUtils.disableClickTemporarily(view, 1500L);
                // deleteMode is set to 2 after the dialog is shown, matching the mode value passed
                // to showDeleteDialog.
                videoFilesActivity.showDeleteDialog(arrayList, 2, videoFilesActivity.currentIndex);
                videoFilesActivity.deleteMode = 2;
                videoFilesActivity.bottomSheetDialog.dismiss();
                break;
            case 2:
                // The position is captured when this click runs, so later changes to currentIndex
                // do not affect this rename dialog.
                final int position = videoFilesActivity.currentIndex;
                final AlertDialog dialog = new AlertDialog.Builder(videoFilesActivity, R.style.Style_Dialog_Rounded_Corner).create();
                dialog.setCancelable(false);
                View inflate = videoFilesActivity.context.getLayoutInflater().inflate(R.layout.rename_dialog, null);
                TextView textView = (Button) inflate.findViewById(R.id.btnDone);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.closeDialog);
                final EditText editText = (EditText) inflate.findViewById(R.id.renameEt);
                final TextView textView2 = (TextView) inflate.findViewById(R.id.textCounter);
                // With a null or empty list, or a position past the end, the file is built from
                // the literal text "null".
                if (arrayList == null || arrayList.size() <= 0 || position > arrayList.size() - 1) {
                    str = "null";
                } else {
                    str = ((VideoItem) arrayList.get(position)).getPath();
                }
                final File file = new File(str);
                editText.setVisibility(View.VISIBLE);
                // The watcher is added before setText, so its callbacks also run when the current
                // name is filled in.
                editText.addTextChangedListener(new CharCounterWatcher(videoFilesActivity, textView2, 1));
                editText.setText(VideoUtils.getFileNameWithoutExtension(file));
                editText.requestFocus();
                // Flags 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY, which open the keyboard on
                // the focused field.
                videoFilesActivity.inputMethodManager.toggleSoftInput(2, 1);
                textView.setOnClickListener(new FileActionClickListener(videoFilesActivity, file, editText, arrayList, position, dialog, 0));
                imageView.setOnClickListener(new VideoFilesClickListener(1, dialog, videoFilesActivity));
                dialog.setView(inflate);
                // show is skipped if the dialog is already on screen; the sheet is dismissed
                // either way.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                videoFilesActivity.bottomSheetDialog.dismiss();
                break;
            case 3:
                requestCode = VideoFilesActivity.requestCode;
                videoFilesActivity.getClass();
                Analytics.logEvent(videoFilesActivity, "folders_item_properties");
                if (arrayList.size() > 0 && videoFilesActivity.currentIndex <= arrayList.size() - 1) {
                    String str2 = "null";
                    try {
                        // If getSize throws, the size text stays "null" and the properties still
                        // open.
                        str2 = String.valueOf(((VideoItem) arrayList.get(videoFilesActivity.currentIndex)).getSize());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The duration is turned into text and parsed back to a double, so a duration
                    // of 125000 becomes 125000.0.
                    double parseDouble = Double.parseDouble(String.valueOf(((VideoItem) arrayList.get(videoFilesActivity.currentIndex)).duration));
                    if (new File(((VideoItem) arrayList.get(videoFilesActivity.currentIndex)).getPath()).exists()) {
                        try {
                            VideoUtils.showVideoProperties(videoFilesActivity.self, videoFilesActivity.currentIndex, str2, parseDouble, arrayList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Length 0 is Toast.LENGTH_SHORT. A missing file shows this toast instead
                        // of the properties.
                        Toast.makeText(videoFilesActivity.context, "File doesn't exists", 0).show();
                    }
                }
                if (videoFilesActivity.bottomSheetDialog.isShowing()) {
                    videoFilesActivity.bottomSheetDialog.dismiss();
                    break;
                }
                break;
            default:
                // Android 13 (API 33) made notifications a runtime permission. A check result
                // other than 0 (PERMISSION_GRANTED) requests it with a DeleteFilesTask as the
                // follow-up and does not start playback here. When the permission is granted, or
                // below API 33, the video plays through playVideoFromDialog at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    requestCode = VideoFilesActivity.requestCode;
                    videoFilesActivity.getClass();
                    if (ContextCompat.checkSelfPermission(videoFilesActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        ExtFunctionsKt.requestNotificationPermission(videoFilesActivity, new DeleteFilesTask(videoFilesActivity, arrayList, 2));
                        break;
                    } else {
                        videoFilesActivity.playVideoFromDialog(videoFilesActivity.bottomSheetDialog, arrayList);
                        break;
                    }
                } else {
                    videoFilesActivity.playVideoFromDialog(videoFilesActivity.bottomSheetDialog, arrayList);
                    break;
                }
        }
    }

    public VideoMenuListener(VideoFilesActivity videoFilesActivity, ArrayList arrayList, int type) {
        this.type = type;
        this.activity = videoFilesActivity;
        this.videos = arrayList;
    }
}
