package app.folders;

/**
 * The host of a PlaylistAdapter (the Playlist tab); row actions cast it back to PlaylistFragment.
 */
public interface ItemClickListener {
}
