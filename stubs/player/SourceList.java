// Stand-in for ExoPlayer's MediaSourceList (DispatchHolder kind 8): its shared event dispatchers.
package player;

import drm.DrmEventDispatcher;
import source.NativeAdImageWrapper;

import java.util.concurrent.CopyOnWriteArrayList;

public class SourceList {
    public final NativeAdImageWrapper sourceEventDispatcher = new NativeAdImageWrapper(new CopyOnWriteArrayList<>(), 0, null);
    public final DrmEventDispatcher sourceDrmDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);
}
