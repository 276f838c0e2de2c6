/*
 * Client side of a creator interface that asks a remote process to build an ad manager and returns
 * the raw binder it replies with.
 */
package ads.client2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AdapterCreator;
import ads.client.BinderProxyBase;
import ads.client.ParcelHelper;
import ads.dynamic.NativeImageStubFactory;

public final class AdManagerCreatorProxy extends BinderProxyBase {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder createAdManager(NativeImageStubFactory iObjectWrapper, RewardedCallback rewardedCallback, String str, AdapterCreator adapterCreator, int flags) throws RemoteException {
        // Arguments are written in the exact order the remote side reads them: wrapper,
        // parcelable, string, adapter creator, a fixed int constant, then the flags. Reordering
        // them would misalign every later field.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeStrongInterface(obtainRequestParcel, iObjectWrapper);
        ParcelHelper.writeParcelable(obtainRequestParcel, rewardedCallback);
        obtainRequestParcel.writeString(str);
        ParcelHelper.writeStrongInterface(obtainRequestParcel, adapterCreator);
        obtainRequestParcel.writeInt(241199000);
        obtainRequestParcel.writeInt(flags);
        Parcel transactAndReadReply = transactAndReadReply(obtainRequestParcel, 2);
        IBinder binder = transactAndReadReply.readStrongBinder();
        // The reply parcel is recycled only after the binder has been read from it.
        transactAndReadReply.recycle();
        return binder;
    }
}
