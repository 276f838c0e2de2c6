/*
 * Client-side proxy that asks a remote creator for a native ad view delegate. It writes three stub
 * factories as strong interfaces, then a fixed int, and sends transaction 1. The result is the raw
 * IBinder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import image.NativeImageStubFactory;

public final class NativeAdViewDelegateCreatorProxy extends BinderProxyBase implements NativeAdViewDelegateCreator {
    public final IBinder createNativeAdViewDelegate(NativeImageStubFactory arg0, NativeImageStubFactory arg1, NativeImageStubFactory arg2) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, arg0);
        ParcelHelper.writeStrongInterface(data, arg1);
        ParcelHelper.writeStrongInterface(data, arg2);
        // Written after the three interfaces; the order of writes must match the order in which
        // the receiving side reads them.
        data.writeInt(241199000);
        Parcel reply = transactAndReadReply(data, 1);
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return binder;
    }

    public NativeAdViewDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 0);
    }
}
