/*
 * Client-side proxy that turns each AdLoaderBuilder call into one binder transaction on the remote
 * builder. Every method obtains a request parcel from the base class, writes its arguments in a
 * fixed order and sends the parcel under a numeric code. The setters use the checked void
 * transaction, while getLoader reads a reply and turns the binder in it into an AdLoader. The
 * order of the writes and the codes are part of each call's parcel layout, so changing either
 * changes what is sent.
 */
package ads.client2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.AdMetadataListener;
import ads.client.AdRequestParcel;
import ads.client.AdSizeParcel;
import ads.client.BinderProxyBase;
import ads.client.ParcelHelper;
import ads.client.WrappedValue;

public final class AdLoaderBuilderProxy extends BinderProxyBase implements AdLoaderBuilder {

    public AdLoaderBuilderProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
    }

    @Override
    public final void createAdLoader(String adUnitId, AdRequestParcel adRequestParcel,
            AdSizeParcel adSizeParcel) {
        // Sent as code 5 with three values written in this order: unit id string, request object,
        // size object.
        Parcel requestParcel = this.obtainRequestParcel();
        requestParcel.writeString(adUnitId);
        ParcelHelper.writeParcelableOrBinder(requestParcel, adRequestParcel);
        ParcelHelper.writeParcelableOrBinder(requestParcel, adSizeParcel);
        this.transactVoidChecked(requestParcel, 5);
    }

    @Override
    public final void setAdListener(AdListenerStub adListenerStub) {
        Parcel requestParcel = this.obtainRequestParcel();
        ParcelHelper.writeParcelableOrBinder(requestParcel, adListenerStub);
        this.transactVoidChecked(requestParcel, 2);
    }

    @Override
    public final AdLoader getLoader() throws RemoteException {
        Parcel requestParcel = this.obtainRequestParcel();
        AdLoader loader = null;
        // This method owns the reply parcel and recycles it below, only after the binder has been
        // read.
        Parcel response = this.transactAndReadReply(requestParcel, 1);
        IBinder binder = response.readStrongBinder();
        // If the reply holds a null binder, the result is a null loader rather than an exception.
        if (binder != null) {
            IInterface iInterface =
                    binder.
                            queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            // A binder from the same process returns its local AdLoader directly; any other binder
            // is wrapped in an AdLoaderProxy.
            if (iInterface instanceof AdLoader) {
                loader = (AdLoader) iInterface;
            } else {
                loader = new AdLoaderProxy(binder);
            }
        }
        response.recycle();
        return loader;
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListener adMetadataListener) {
        Parcel requestParcel = this.obtainRequestParcel();
        // Unlike the other setters, this one writes with writeParcelable, not
        // writeParcelableOrBinder.
        ParcelHelper.writeParcelable(requestParcel, adMetadataListener);
        this.transactVoidChecked(requestParcel, 6);
    }

    @Override
    public final void setVideoListener(WrappedValue videoOptions) {
        Parcel requestParcel = this.obtainRequestParcel();
        ParcelHelper.writeParcelableOrBinder(requestParcel, videoOptions);
        this.transactVoidChecked(requestParcel, 10);
    }
}
