/*
 * Holds one date header row for a RecyclerView and keeps the dateText view, which is looked up
 * once when the holder is built.
 */
package app.folders;

import android.view.View;
import android.widget.TextView;

import com.zenlavex.mediaplayer.mp4player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class DateViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;

    public DateViewHolder(View view) {
        super(view);
        this.dateText = (TextView) view.findViewById(R.id.dateText);
    }
}
