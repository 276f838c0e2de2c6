/*
 * Receives ad lifecycle events as binder transactions under a fixed interface descriptor and
 * forwards them to an AdEventCallback. Each transaction code in dispatchTransact maps to at most
 * one callback method. A null listener makes every event a no-op that still reports success.
 */
package ads.client2;

import android.os.Parcel;

import ads.client.BinderStub;
import ads.client.ParcelHelper;
import listener.AdEventCallback;

public final class AdListenerStub extends BinderStub implements AdEventListener {
    public final AdEventCallback listener;

    public AdListenerStub(AdEventCallback listener) {
        super("com.google.android.gms.ads.internal.client.IAdListener");
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel parcel) {
        AdErrorParcel adErrorParcel;
        switch (code) {
            case 1:
                AdEventCallback target = this.listener;
                if (target != null) {
                    target.onAdClosed();
                    break;
                }
                break;
            case 2:
                // Reads and discards the int argument, then checks that nothing else is left in
                // the request.
                data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                break;
            // Codes 3 and 9 take no arguments here and only get an empty successful reply.
            case 3:
            case 9:
                break;
            case 4:
                AdEventCallback callback = this.listener;
                if (callback != null) {
                    callback.onAdLoaded();
                    break;
                }
                break;
            case 5:
                callback = this.listener;
                if (callback != null) {
                    callback.onAdOpened();
                    break;
                }
                break;
            case 6:
                callback = this.listener;
                if (callback != null) {
                    callback.onAdClicked();
                    break;
                }
                break;
            case 7:
                callback = this.listener;
                if (callback != null) {
                    callback.onAdImpression();
                    break;
                }
                break;
            case 8:
                // The error parcel is read and the request checked for leftover data whether or
                // not a listener is set. The decoded parcel is converted with toAdError before it
                // is delivered.
                adErrorParcel = (AdErrorParcel) ParcelHelper.createFromParcel(data, AdErrorParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                callback = this.listener;
                if (callback != null) {
                    callback.onAdFailedToLoad(adErrorParcel.toAdError());
                    break;
                }
                break;
            default:
                return false;
        }
        parcel.writeNoException();
        return true;
    }

    @Override
    public final void onAdClicked() {}
}
