// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher: hands each event to its listeners with its window index and period.
package source;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeAdImageWrapper {
    public final CopyOnWriteArrayList<SourceEventListener> listeners;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public NativeAdImageWrapper(CopyOnWriteArrayList<SourceEventListener> listeners, int windowIndex, PeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Each listener is called directly on the calling thread, unlike ExoPlayer's EventDispatcher,
     * which runs each call on the handler registered with that listener.
     */
    public void loadStarted(LoadEvent event, LoadData data) {
        for (SourceEventListener l : listeners) l.dispatchLoadStarted(windowIndex, mediaPeriodId, event, data);
    }

    public void loadCompleted(LoadData data) {
        for (SourceEventListener l : listeners) l.dispatchLoadCompleted(windowIndex, mediaPeriodId, data);
    }

    public void loadFinished(LoadEvent event, LoadData data) {
        for (SourceEventListener l : listeners) l.dispatchLoadFinished(windowIndex, mediaPeriodId, event, data);
    }

    public void loadAborted(LoadEvent event, LoadData data) {
        for (SourceEventListener l : listeners) l.dispatchLoadAborted(windowIndex, mediaPeriodId, event, data);
    }

    public void loadError(LoadEvent event, LoadData data, IOException error, boolean wasCanceled) {
        for (SourceEventListener l : listeners) l.dispatchLoadError(windowIndex, mediaPeriodId, event, data, error, wasCanceled);
    }
}
