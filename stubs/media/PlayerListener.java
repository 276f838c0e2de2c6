// Stand-in for the ExoPlayer 2.16/2.17 Player.Listener, which still had onSeekProcessed (removed in the
// pinned 2.19.1), as the merged class app.db.wrap.CaseDispatcher (its ListenerSet event role) calls it.
// No job of the app reaches that role.
package media;

import com.google.android.exoplayer2.Player;

public interface PlayerListener extends Player.Listener {
    void onSeekProcessed();
}
