/*
 * Holds one row of the hidden-folders list: a title for the folder path and two text buttons,
 * whose visibility VideoListAdapter switches to show the folder's hidden state.
 */
package app.folders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;


public final class HiddenVideoViewHolder extends RecyclerView.ViewHolder {
   public TextView titleView;
   public TextView hideButton;
   public TextView showButton;

   public HiddenVideoViewHolder(View view) {
      super(view);
      titleView = (TextView) view.findViewById(R.id.tvFolderPaths);
      hideButton = (TextView) view.findViewById(R.id.hideBtn);
      showButton = (TextView) view.findViewById(R.id.showBtn);
   }
}
