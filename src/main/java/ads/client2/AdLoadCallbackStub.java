/*
 * Receives the result of an ad load over binder and reports it to loadCallback. Code 1 delivers
 * the ad object given at construction. Code 2 decodes an error parcel and delivers it as an error,
 * and any other code returns false.
 */
package ads.client2;

import android.os.Parcel;

import ads.client.BinderStub;
import ads.client.ParcelHelper;
import base.CharMatcherBase;

public final class AdLoadCallbackStub extends BinderStub implements AdLoadCallback {
    public final CharMatcherBase loadCallback;
    public final Object loadedAd;

    public AdLoadCallbackStub(CharMatcherBase loadCallback, Object loadedAd) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.loadCallback = loadCallback;
        this.loadedAd = loadedAd;
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel parcel) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            AdErrorParcel adErrorParcel = (AdErrorParcel) ParcelHelper.createFromParcel(data, AdErrorParcel.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            CharMatcherBase callback = this.loadCallback;
            if (callback != null) {
                callback.onLoadFailed(adErrorParcel.toAdError());
            }
        } else if (!(this.loadCallback == null || this.loadedAd == null)) {
            this.loadCallback.onLoaded(this.loadedAd);
        }
        parcel.writeNoException();
        return true;
    }
}
