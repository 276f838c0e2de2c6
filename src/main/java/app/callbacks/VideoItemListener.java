package app.callbacks;

import android.view.View;

import java.util.ArrayList;

/** The screen that shows a VideoFilesAdapter list: the row's menu icon was tapped. */
public interface VideoItemListener {
    void onMenuClick(int position, View view, ArrayList items);
}
