/*
 * Binder client proxy that reads attribution text with transaction 2 and a list of attribution
 * entries with transaction 3 from a remote object.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AttributionInfoProxy extends BinderProxyBase {



    /**
     * transactAndReadReply has already recycled the request; this method reads the reply and then
     * recycles it.
     */
    public final String getText() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        Parcel transactAndReadReply = transactAndReadReply(obtainRequestParcel, 2);
        String readString = transactAndReadReply.readString();
        transactAndReadReply.recycle();
        return readString;
    }

    /**
     * The list is read with ParcelHelper's class loader. Its entries may be binders, which
     * AdLoadCallbackHandler turns into image wrappers.
     */
    public final ArrayList getAttributionList() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        Parcel transactAndReadReply = transactAndReadReply(obtainRequestParcel, 3);
        ArrayList readArrayList = transactAndReadReply.readArrayList(ParcelHelper.classLoader);
        transactAndReadReply.recycle();
        return readArrayList;
    }
    public AttributionInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", 0);
    }
}
