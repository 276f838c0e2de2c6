package app.listeners;

/**
 * Callback that reports progress as a byte count, then completion.
 */
public interface ProgressListener {
    void onProgress(int processedInBytes);
    void onComplete();

    /** The name the selection clicks report a changed selection by. */
    default void onSelectionChanged() {
        onComplete();
    }

    /** The name a long press starts selection mode by, with the pressed row's index. */
    default void onItemLongClick(int index) {
        onProgress(index);
    }
}
