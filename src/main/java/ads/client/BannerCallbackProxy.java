/*
 * Binder client proxy for a remote banner callback, marked with its interface descriptor.
 */
package ads.client;

import android.os.IBinder;

public final class BannerCallbackProxy extends BinderProxyBase {
    public BannerCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 0);
    }
}
