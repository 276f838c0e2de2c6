/*
 * Proxy for a remote creator. createOutOfContextTester sends two objects and a fixed int as code
 * 1, then turns the returned binder into an OutOfContextTesterProxy, or returns null if the reply
 * holds no binder.
 */
package ads.client2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AdapterCreator;
import ads.client.BinderProxyBase;
import ads.client.ParcelHelper;
import ads.nativeimage.NativeImageStubFactory;

public final class OutOfContextTesterCreatorProxy extends BinderProxyBase {
    public OutOfContextTesterCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator", 0);
    }

    public final OutOfContextTesterProxy createOutOfContextTester(NativeImageStubFactory client,
            AdapterCreator creator) throws RemoteException {
        Parcel obtain = obtainRequestParcel();
        ParcelHelper.writeParcelableOrBinder(obtain, client);
        ParcelHelper.writeParcelableOrBinder(obtain, creator);
        // A constant int written after the two objects; its place in the request follows from the
        // write order.
        obtain.writeInt(241199000);
        Parcel parcel = transactAndReadReply(obtain, 1);
        IBinder readStrongBinder = parcel.readStrongBinder();
        OutOfContextTesterProxy queryLocalInterface = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface2 = readStrongBinder
                    .queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            // A local object is reused only if it is already an OutOfContextTesterProxy; any other
            // binder is wrapped in a new proxy.
            if (queryLocalInterface2 instanceof OutOfContextTesterProxy) {
                queryLocalInterface = (OutOfContextTesterProxy) queryLocalInterface2;
            } else {
                queryLocalInterface = new OutOfContextTesterProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after its binder has been read, so it must not be used after
        // this line.
        parcel.recycle();
        return queryLocalInterface;
    }
}
