/*
 * Handles a tap on one action of a folder's popup menu in FoldersFragment. The mode fixed at
 * construction picks the action: hide (0), delete (1) or share (any other value). The action
 * applies to the FolderItem at position in the given list. Each branch logs an analytics event,
 * hands the work to the fragment's dialogs and helpers, and closes the menu dialog once it has
 * acted.
 */
package app.folder;

import android.app.Dialog;
import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.View;

import analytics.Analytics;

import app.gesture.VideoUtils;

import app.model.FolderItem;

import java.util.ArrayList;

public final class FolderMenuClickListener implements View.OnClickListener
{
    public final FoldersFragment fragment;
    public final ArrayList folders;
    /**
     * Index into folders; the branches read it without a bounds check, so it must point at an
     * existing item.
     */
    public final int position;
    public final Dialog dialog;
    public final int mode;

    public FolderMenuClickListener(FoldersFragment folderFragment, ArrayList folderList, int i, Dialog dialog, int mode)
    {
        this.mode = mode;
        this.fragment = folderFragment;
        this.folders = folderList;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
                FoldersFragment folderFragment = this.fragment;
                ArrayList folderList = this.folders;
                int i = this.position;
                Dialog dialog = this.dialog;
                Analytics.logEvent(folderFragment.appContext, "folders_item_hide");
                // The hide dialog needs a live activity, so nothing is shown while detached; the
                // menu dialog below is dismissed either way.
                if (folderFragment.getActivity() != null)
                    folderFragment.showHideDialog(folderList, i, folderFragment.getActivity());
                dialog.dismiss();
                break;

            case 1:
                FoldersFragment folderFragment2 = this.fragment;
                ArrayList folderList2 = this.folders;
                int i2 = this.position;
                Dialog dialog2 = this.dialog;
                Analytics.logEvent(folderFragment2.appContext, "folders_item_delete");
                // A null or empty list skips the whole delete path and leaves the menu dialog
                // open.
                if (folderList2 != null && folderList2.size() > 0)
                {
                    ArrayList folders = new ArrayList();
                    ArrayList deleteList = new ArrayList();
                    folders.addAll(folderFragment2.videoRepository.getVideosInFolder(((FolderItem) folderList2.get(i2)).folderPath));
                    // Each video row becomes a content URI under the external video collection,
                    // with its videoId appended as the last path segment.
                    for (int i3 = 0; i3 < folders.size(); i3++)
                        deleteList.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((FolderItem) folders.get(i3)).videoId));
                    folderFragment2.showDeleteDialog(1, deleteList);
                    // The folder path becomes the only entry of deletePaths, which
                    // onActivityResult reads when the delete result comes back.
                    folderFragment2.deletePaths.clear();
                    folderFragment2.deletePaths.add(((FolderItem) folderList2.get(i2)).folderPath);
                    dialog2.dismiss();
                }
                break;

            default:
                FoldersFragment folderFragment3 = this.fragment;
                ArrayList folderList3 = this.folders;
                int i4 = this.position;
                Dialog dialog3 = this.dialog;
                Analytics.logEvent(folderFragment3.appContext, "folders_item_share");
                if (folderList3 != null && folderList3.size() > 0)
                {
                    ArrayList shareList = new ArrayList();
                    shareList.addAll(folderFragment3.getShareUris((FolderItem) folderList3.get(i4)));
                    // The name is read only to decide whether to share: a null name skips sharing,
                    // while a thrown exception leaves the empty string in place and sharing still
                    // goes ahead.
                    String s = "";
                    try
                    {
                        s = ((FolderItem) folderList3.get(i4)).getFolderName();
                    }
                    catch (Exception exception2)
                    {
                        exception2.printStackTrace();
                    }
                    if (s != null)
                    {
                        try
                        {
                            VideoUtils.shareVideos(folderFragment3.requireActivity(), shareList);
                        }
                        catch (Exception exception3)
                        {
                            exception3.printStackTrace();
                        }
                    }
                    // Dismisses only a dialog that is still showing.
                    if (dialog3.isShowing())
                        dialog3.dismiss();
                }
                break;
        }
    }
}
