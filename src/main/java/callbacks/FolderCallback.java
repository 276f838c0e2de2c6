package callbacks;

/**
 * Marker for the folders list's host (FoldersFragment): the folder screens cast it to the
 * concrete host when they call back.
 */
public interface FolderCallback {
}
