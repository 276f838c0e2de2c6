/*
 * Binder client proxy for a remote app-open callback, marked with its interface descriptor.
 */
package ads.client;

import android.os.IBinder;

public final class AppOpenCallbackProxy extends BinderProxyBase {
    public AppOpenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback", 0);
    }

}
