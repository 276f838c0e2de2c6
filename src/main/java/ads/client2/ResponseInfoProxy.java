/*
 * Proxy that binds a remote binder to the response-info descriptor and declares no calls of its
 * own.
 */
package ads.client2;

import android.os.IBinder;

import ads.client.BinderProxyBase;

public final class ResponseInfoProxy extends BinderProxyBase {
    public ResponseInfoProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }
}
