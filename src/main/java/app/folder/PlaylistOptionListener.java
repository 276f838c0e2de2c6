/*
 * Handles the two entries of a playlist's options dialog in PlaylistFragment. Action 0 opens a
 * rename dialog prefilled with the playlist's name, and any other action opens a delete
 * confirmation. Each branch logs an analytics event and builds a rounded AlertDialog. It then
 * wires that dialog's buttons to listeners carrying the fragment, list, position and new dialog,
 * shows it, and dismisses the options dialog last.
 */
package app.folder;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import analytics.Analytics;
import app.gesture.VideoUtils;
import app.listeners.ClickHandler;
import app.listeners.DialogDismissClickListener;
import app.listeners.ActionClickListener2;
import app.model.PlaylistInfo;
import app.model.VideoFolder;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class PlaylistOptionListener implements View.OnClickListener {
    public final int action;
    public final ArrayList playlists;
    public final Dialog optionsDialog;
    public final int position;
    public final PlaylistFragment fragment;

    public PlaylistOptionListener(PlaylistFragment playlistFragment, int i, ArrayList arrayList, Dialog dialog, int i2) {
        this.action = i2;
        this.fragment = playlistFragment;
        this.position = i;
        this.playlists = arrayList;
        this.optionsDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.optionsDialog;
        ArrayList arrayList = this.playlists;
        int i2 = this.position;
        PlaylistFragment playlistFragment = this.fragment;
        switch (i) {
            case 0:
                Analytics.logEvent(playlistFragment.context, "playlist_option_rename");
                // The rename dialog can't be cancelled with back; it closes only through its close
                // icon or the Done button.
                AlertDialog appDialog = new AlertDialog.Builder(playlistFragment.requireActivity(), R.style.Style_Dialog_Rounded_Corner).create();
                appDialog.setCancelable(false);
                View inflate = playlistFragment.requireActivity().getLayoutInflater().inflate(R.layout.create_playlist_dialog, null);
                Button button = (Button) inflate.findViewById(R.id.btnDone);
                TextView textView = (TextView) inflate.findViewById(R.id.dialogTitle);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.closeDialog);
                EditText editText = (EditText) inflate.findViewById(R.id.playlistEt);
                // The item at position must be a VideoFolder with a non-null playlist; otherwise
                // requireNonNull throws before any dialog is shown.
                PlaylistInfo playlistInfo = ((VideoFolder) arrayList.get(i2)).playlist;
                Objects.requireNonNull(playlistInfo);
                editText.setText(playlistInfo.playlistName);
                editText.requestFocus();
                // SHOW_FORCED (2) raises the keyboard for the focused name field.
                playlistFragment.inputMethodManager.toggleSoftInput(2, 1);
                textView.setText(R.string.video_rename_text);
                button.setText(R.string.sort_by_done);
                // Action 1 makes the close icon hide the keyboard and dismiss without logging a
                // dismiss event.
                imageView.setOnClickListener(new DialogDismissListener(playlistFragment, appDialog, 1));
                // The Done button hands the edited field, list, position and this dialog to
                // ActionClickListener2 action 3.
                button.setOnClickListener(new ActionClickListener2(playlistFragment, editText, arrayList, i2, appDialog, 3));
                appDialog.setView(inflate);
                appDialog.show();
                dialog.dismiss();
                return;
            default:
                Analytics.logEvent(playlistFragment.context, "playlist_option_delete");
                // The tapped view is held off for 1500 ms and the keyboard is hidden before the
                // confirmation is built.
                VideoUtils.disableClickTemporarily(view, 1500L);
                VideoUtils.hideKeyboard(view, playlistFragment.requireActivity());
                AlertDialog create = new AlertDialog.Builder(playlistFragment.requireActivity(), R.style.Style_Dialog_Rounded_Corner).create();
                LayoutInflater layoutInflater = playlistFragment.getLayoutInflater();
                // Unlike the rename dialog, this confirmation can be cancelled.
                create.setCancelable(true);
                View inflate2 = layoutInflater.inflate(R.layout.delete_video_dialog, null);
                Button button2 = (Button) inflate2.findViewById(R.id.btnDelete);
                ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.closeDialog);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.tvDelete);
                TextView textView3 = (TextView) inflate2.findViewById(R.id.tvDelete2);
                textView2.setText(R.string.delete_playlist_text);
                textView3.setText(R.string.delete_playlist_text_2);
                // The delete button passes the fragment, list, position and confirmation dialog to
                // ClickHandler action 4.
                button2.setOnClickListener(new ClickHandler(playlistFragment, arrayList, i2, create, 4));
                imageView2.setOnClickListener(new DialogDismissClickListener(create, 10));
                create.setView(inflate2);
                create.show();
                dialog.dismiss();
                return;
        }
    }
}
