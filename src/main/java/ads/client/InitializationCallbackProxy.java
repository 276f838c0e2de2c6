/*
 * Binder client proxy for a remote adapter initialization callback, marked with its interface
 * descriptor.
 */
package ads.client;

import android.os.IBinder;

public final class InitializationCallbackProxy extends BinderProxyBase implements InitializationCallback {
    public InitializationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback", 0);
    }

}
