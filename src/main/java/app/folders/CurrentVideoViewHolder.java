/*
 * Holds one row for the currently playing video and collects its child views into one
 * CurrentVideoBinding when the holder is created. The constructor checks nine child views in a
 * fixed order and sets missingId before each check. It stores the binding only when every check
 * gives a non-null view. If any check fails, the nested ifs fall through to the end, where the ID
 * of the first failing view becomes a resource name and is thrown, so a layout without one of
 * these IDs fails when the holder is created rather than during binding.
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

public final class CurrentVideoViewHolder extends RecyclerView.ViewHolder {

   /**
    * Assigned only on the constructor's success path. PlaylistBottomSheetAdapter reads videoName,
    * videoSize and thumbnailImage from it.
    */
   public v1.CurrentVideoBinding binding;

   public CurrentVideoViewHolder(View view) {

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

                   if (thumbnailImage != null) {
                        missingId = R.id.videoMenuMore;
                        ImageView videoMenuMore = (ImageView) com.bumptech.glide.e_2.j(view, R.id.videoMenuMore);

                       if (videoMenuMore != null) {
                           missingId = R.id.videoName;
                           TextView videoName = (TextView) com.bumptech.glide.e_2.j(view, R.id.videoName);

                           if (videoName != null) {
                               missingId = R.id.videoProgress;
                               ProgressBar videoProgress = (ProgressBar) com.bumptech.glide.e_2.j(view, R.id.videoProgress);

                               if (videoProgress != null) {
                                   missingId = R.id.videoSize;
                                   TextView videoSize = (TextView) com.bumptech.glide.e_2.j(view, R.id.videoSize);

                                   if (videoSize != null) {
                                       // The root view itself is cast to RelativeLayout and passed
                                       // first, so the inflated layout's root must be a
                                       // RelativeLayout or a ClassCastException is thrown here.
                                       binding = new v1.CurrentVideoBinding((RelativeLayout) view, progress, mainLay, progressPerc, thumbnailCard, thumbnailImage, videoMenuMore, videoName, videoProgress, videoSize);
                                       return;
                                   }
                               }
                           }
                       }
                  }
               }
            }
         }
      }

      // Reached only after a failed check. missingId still holds the ID set just before that
      // check, so a layout with no videoName reports that ID even though the five views before it
      // were found.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
