// Stand-in for ExoPlayer's MediaSourceEventListener (DispatchHolder kinds 8/9).
package source;

import java.io.IOException;

public interface SourceEventListener {
    void dispatchLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadEvent loadEventInfo, LoadData mediaLoadData);

    void dispatchLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData);

    void dispatchLoadFinished(int windowIndex, PeriodId mediaPeriodId, LoadEvent loadEventInfo, LoadData mediaLoadData);

    void dispatchLoadAborted(int windowIndex, PeriodId mediaPeriodId, LoadEvent loadEventInfo, LoadData mediaLoadData);

    void dispatchLoadError(int windowIndex, PeriodId mediaPeriodId, LoadEvent loadEventInfo, LoadData mediaLoadData,
                           IOException error, boolean wasCanceled);
}
