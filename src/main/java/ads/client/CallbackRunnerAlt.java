/*
 * Forwards mediation errors to a remote CallbackProxy. Each AdError becomes an AdErrorParcel, is
 * written as a typed object into a fresh data parcel from that proxy, and is sent one-way with
 * code 3. A failed remote call is only logged, so no RemoteException escapes accept.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;
import ads.client2.AdErrorParcel;
import sdk.AdError;
import logging.AdLog;
import mediation.MediationAdListener;

public final class CallbackRunnerAlt implements MediationAdListener {
    /**
     * Chooses a switch branch in accept. Both the 0 branch and the default branch run identical
     * steps.
     */
    public final int mode;
    public final CallbackProxy target;

    public CallbackRunnerAlt(CallbackProxy target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(AdError adError) {
        switch (this.mode) {
            case 0:
                try {
                    BinderProxyBase proxy = this.target;
                    AdErrorParcel errorParcel = adError.toErrorParcel();
                    Parcel data = proxy.obtainData();
                    ParcelHelper.writeTypedObject(data, errorParcel);
                    proxy.transactOneway(data, 3);
                } catch (RemoteException e) {
                    // Logged with an empty message; the undelivered error is not retried.
                    AdLog.d("", e);
                }
                return;
            default:
                try {
                    BinderProxyBase proxy = this.target;
                    AdErrorParcel errorParcel = adError.toErrorParcel();
                    Parcel data = proxy.obtainData();
                    ParcelHelper.writeTypedObject(data, errorParcel);
                    proxy.transactOneway(data, 3);
                } catch (RemoteException e) {
                    AdLog.d("", e);
                }
                return;
        }
    }
}
