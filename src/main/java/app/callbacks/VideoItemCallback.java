package app.callbacks;

/**
 * The screen that shows a VideoFilesAdapter list: a row tap (not in selection mode) asks it to
 * open the player for the row the tap stored in AppState (pendingItems, refreshCount). The screen
 * decides whether an interstitial comes first.
 */
public interface VideoItemCallback {
    void openPlayer();
}
