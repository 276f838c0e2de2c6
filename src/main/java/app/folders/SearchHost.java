package app.folders;

/**
 * The host of a VideoListAdapter in search mode (SearchActivity); a result tap casts it back.
 */
public interface SearchHost {
}
