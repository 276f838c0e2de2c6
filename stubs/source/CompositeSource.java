// Stand-in for ExoPlayer's CompositeMediaSource: child periods and windows map to themselves unless overridden.
package source;

import drm.DrmEventDispatcher;

import java.util.concurrent.CopyOnWriteArrayList;

public class CompositeSource {
    public final NativeAdImageWrapper eventDispatcher = new NativeAdImageWrapper(new CopyOnWriteArrayList<>(), 0, null);
    public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);

    public PeriodId mapPeriodId(Object childId, PeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    public int mapWindowIndex(int windowIndex, Object childId) {
        return windowIndex;
    }
}
