// Stand-in for ExoPlayer's DrmSessionEventListener.EventDispatcher: hands each event to its listeners with its window index and period.
package drm;

import java.util.concurrent.CopyOnWriteArrayList;

import source.PeriodId;

/**
 * Calls each listener directly on the calling thread, whereas ExoPlayer's dispatcher posts each
 * call to that listener's own Handler.
 */
public class DrmEventDispatcher {
    public final CopyOnWriteArrayList<DrmEventListener> drmListeners;
    public final int drmWindowIndex;
    public final PeriodId drmPeriodId;

    public DrmEventDispatcher(CopyOnWriteArrayList<DrmEventListener> drmListeners, int drmWindowIndex, PeriodId drmPeriodId) {
        this.drmListeners = drmListeners;
        this.drmWindowIndex = drmWindowIndex;
        this.drmPeriodId = drmPeriodId;
    }

    public void loadCanceled() {
        for (DrmEventListener l : drmListeners) l.dispatchLoadCanceled(drmWindowIndex, drmPeriodId);
    }

    public void uploadError(Exception error) {
        for (DrmEventListener l : drmListeners) l.dispatchUploadError(drmWindowIndex, drmPeriodId, error);
    }

    public void retry() {
        for (DrmEventListener l : drmListeners) l.dispatchRetry(drmWindowIndex, drmPeriodId);
    }

    public void progress(int state) {
        for (DrmEventListener l : drmListeners) l.dispatchProgress(drmWindowIndex, drmPeriodId, state);
    }

    public void loadReady() {
        for (DrmEventListener l : drmListeners) l.dispatchLoadReady(drmWindowIndex, drmPeriodId);
    }

    public void loadStop() {
        for (DrmEventListener l : drmListeners) l.dispatchLoadStop(drmWindowIndex, drmPeriodId);
    }
}
