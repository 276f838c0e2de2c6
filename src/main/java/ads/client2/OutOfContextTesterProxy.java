/*
 * Proxy that binds a remote binder to the out-of-context tester descriptor and declares no calls
 * of its own.
 */
package ads.client2;

import android.os.IBinder;

import ads.client.BinderProxyBase;

public final class OutOfContextTesterProxy extends BinderProxyBase {
    public OutOfContextTesterProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }
}
