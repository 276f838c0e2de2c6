/*
 * Handles the hide and show buttons of one row in VideoListAdapter's folder mode. Each listener is
 * built at bind time with the adapter, the folder and its position. On a click it logs an
 * analytics event, updates the stored HiddenVideoKey entry, tells the VideoViewModel, then redraws
 * that single row so onBindViewHolder reads the stored state again.
 */
package app.folders;

import android.content.Context;
import android.view.View;

import app.jobs.VideoViewModel;

public final class VisibilityClickListener implements View.OnClickListener {
      public final int mode;
      public final VideoListAdapter adapter;
      public final app.model.FolderItem video;
      public final int position;

      public VisibilityClickListener(VideoListAdapter adapter, app.model.FolderItem video, int position, int mode) {
         this.mode = mode;
         this.adapter = adapter;
         this.video = video;
         this.position = position;
      }

      // Mode 0 hides the folder, any other mode shows it again
      @Override
      public final void onClick(View view) {
         VideoListAdapter adapter;
         app.model.FolderItem video;
         int position;
         switch (mode) {
            case 0:
               adapter = this.adapter;
               video = this.video;
               position = this.position;
               // Casting hostOrListener to Context and hostOrQuery to VideoViewModel requires an
               // adapter built by the folder-mode constructor.
               analytics.Analytics.logEvent((Context) adapter.hostOrListener, "manage_scan_list_hide");
               // Stores the folder path as the value; the adapter treats any stored value other
               // than "-" as hidden.
               app.ads2.PrefsManager.getInstance((Context) adapter.hostOrListener).putString("HiddenVideoKey" + video.folderPath, video.folderPath);
               ((VideoViewModel) adapter.hostOrQuery).setFolderHidden(video.folderPath, true);
               adapter.notifyItemChanged(position);
               break;
            default:
               adapter = this.adapter;
               video = this.video;
               position = this.position;
               analytics.Analytics.logEvent((Context) adapter.hostOrListener, "manage_scan_list_show");
               // Removing the key makes the adapter's lookup fall back to "-", which reads as not
               // hidden. This branch also clears isFolderHidden on the item now at position.
               app.ads2.PrefsManager.getInstance((Context) adapter.hostOrListener).remove("HiddenVideoKey" + video.folderPath);
               ((VideoViewModel) adapter.hostOrQuery).setFolderHidden(video.folderPath, false);
               ((app.model.FolderItem) adapter.items.get(position)).isFolderHidden = false;
               // Uses the bind-time position, so it refreshes the right row only while the list
               // order is unchanged.
               adapter.notifyItemChanged(position);
      }
   }
}
