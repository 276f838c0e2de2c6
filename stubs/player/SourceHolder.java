// Stand-in for ExoPlayer's MediaSourceList.MediaSourceHolder (DispatchHolder kind 8).
package player;

import java.util.ArrayList;
import java.util.List;

public class SourceHolder {
    public final List mediaPeriodIds = new ArrayList();
    public final Object uid = new Object();
    public int firstWindowIndex;
}
