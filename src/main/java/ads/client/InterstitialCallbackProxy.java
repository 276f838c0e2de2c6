/*
 * Binder client proxy for a remote interstitial callback, marked with its interface descriptor.
 */
package ads.client;

import android.os.IBinder;

public final class InterstitialCallbackProxy extends BinderProxyBase {

    public InterstitialCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback", 0);
    }
}
