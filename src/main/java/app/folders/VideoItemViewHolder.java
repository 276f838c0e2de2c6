/*
 * Holds one row of the player's playlist sheet that is not the current video and gathers its eight
 * child views into a VideoItemBinding in the constructor. Each child is checked in a fixed order,
 * with missingId set first, so the first absent view is the one reported. The binding is built
 * only if all checks pass; otherwise the nested ifs fall through to a NullPointerException that
 * names that view's resource.
 */
package app.folders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoItemViewHolder extends RecyclerView.ViewHolder {

   /**
    * Assigned only when every check succeeds. PlaylistBottomSheetAdapter reads videoName,
    * videoSize and thumbnailImage from it.
    */
   public n1.VideoItemBinding binding;

   public VideoItemViewHolder(View view) {

      super(view);

      // Tracks the view being looked up so a missing one can be reported by name
      int missingId = R.id.containerVideoProgress;
       RelativeLayout progress = (RelativeLayout) com.bumptech.glide.e_2.j(view, R.id.containerVideoProgress);
      if (progress != null) {

         missingId = R.id.mainRelativeLayout;
          RelativeLayout mainLay = (RelativeLayout) com.bumptech.glide.e_2.j(view, R.id.mainRelativeLayout);
         if (mainLay != null) {

            missingId = R.id.progressPerc;
           TextView progressPerc = (TextView) com.bumptech.glide.e_2.j(view, R.id.progressPerc);
            if (progressPerc != null) {

               missingId = R.id.thumbnailCard;
                LinearLayout thumbnailCard = (LinearLayout) com.bumptech.glide.e_2.j(view, R.id.thumbnailCard);

               if (thumbnailCard != null) {
                  missingId = R.id.thumbnailImage;
                    ImageView thumbnailImage = (ImageView) com.bumptech.glide.e_2.j(view, R.id.thumbnailImage);

                   // Unlike CurrentVideoViewHolder, this constructor does not check videoMenuMore,
                   // so this row's layout need not contain it.
                   if (thumbnailImage != null) {

                       missingId = R.id.videoName;
                       TextView videoName = (TextView) com.bumptech.glide.e_2.j(view, R.id.videoName);

                       if (videoName != null) {
                           missingId = R.id.videoProgress;
                           ProgressBar videoProgress = (ProgressBar) com.bumptech.glide.e_2.j(view, R.id.videoProgress);

                           if (videoProgress != null) {
                               missingId = R.id.videoSize;
                               TextView videoSize = (TextView) com.bumptech.glide.e_2.j(view, R.id.videoSize);

                               if (videoSize != null) {
                                   // The root view is cast to RelativeLayout, so the row layout's
                                   // root must be one or a ClassCastException is thrown.
                                   binding = new n1.VideoItemBinding((RelativeLayout) view, progress, mainLay, progressPerc, thumbnailCard, thumbnailImage, videoName, videoProgress, videoSize, 8);
                                   return;
                               }
                           }
                       }
                   }
               }
            }
         }
      }

      // missingId holds the ID set just before the failed check, so a layout that lacks only
      // videoProgress reports videoProgress.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
