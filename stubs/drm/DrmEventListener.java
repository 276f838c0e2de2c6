// Stand-in for ExoPlayer's DrmSessionEventListener (DispatchHolder kinds 8/9).
package drm;

import source.PeriodId;

/**
 * All six methods are abstract, whereas ExoPlayer's listener methods default to no-ops.
 */
public interface DrmEventListener {
    void dispatchLoadCanceled(int windowIndex, PeriodId mediaPeriodId);

    void dispatchUploadError(int windowIndex, PeriodId mediaPeriodId, Exception error);

    void dispatchRetry(int windowIndex, PeriodId mediaPeriodId);

    void dispatchProgress(int windowIndex, PeriodId mediaPeriodId, int state);

    void dispatchLoadReady(int windowIndex, PeriodId mediaPeriodId);

    void dispatchLoadStop(int windowIndex, PeriodId mediaPeriodId);
}
