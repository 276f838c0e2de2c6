/*
 * Binder-backed interface for setting up an ad-loader builder. Callers create a loader for an ad
 * unit, request and size, attach listeners, then fetch the loader; getLoader is the only call
 * declared to throw RemoteException.
 */
package ads.client2;

import android.os.IInterface;
import android.os.RemoteException;

import ads.client.AdMetadataListener;
import ads.client.AdRequestParcel;
import ads.client.AdSizeParcel;
import ads.client.WrappedValue;

public interface AdLoaderBuilder extends IInterface {

    void createAdLoader(String adUnitId, AdRequestParcel adRequest, AdSizeParcel adSize);

    void setAdListener(AdListenerStub adListener);

    AdLoader getLoader() throws RemoteException;

    void setAdMetadataListener(AdMetadataListener adMetadataListener);

    void setVideoListener(WrappedValue videoOptions);
}
