/*
 * Client-side video controller proxy that binds a remote binder to the video controller descriptor
 * with flag 0.
 */
package ads.client2;

import android.os.IBinder;
import ads.client.BinderProxyBase;

public final class VideoControllerProxy extends BinderProxyBase implements VideoController {
    public VideoControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }
}
