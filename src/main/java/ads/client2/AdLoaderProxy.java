/*
 * Proxy for the remote ad loader. loadAd writes the request into a fresh parcel and sends it as
 * code 1 through the base class's checked void transaction.
 */
package ads.client2;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.BinderProxyBase;
import ads.client.ParcelHelper;

public final class AdLoaderProxy extends BinderProxyBase implements AdLoader {
    public AdLoaderProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override
    public final void loadAd(ListAdapter listAdapter) {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, listAdapter);
        transactVoidChecked(obtainAndWriteInterfaceToken, 1);
    }
}
