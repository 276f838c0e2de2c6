/*
 * Sends an ad load failure to the right callback, based on an integer kind fixed by whichever
 * constructor built the handler. For kinds 1 to 3, onAdFailedToLoad casts the owner to a binder
 * proxy and sends the error parcel as transaction 4. Every other kind logs a warning and reports
 * the error to an AdLoadCallback. The three onAdapter methods check that they run on the main
 * thread, then forward only the error parcel to the owner. The constructors decide what owner,
 * target and extra hold; one of them fetches attribution text and images over binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import errors.AdError;
import ads.client2.AdErrorParcel;
import logging.AdLog;
import mediation.AdClosedListener;
import mediation.AdFailureListener;
import mediation.AdShownListener;
import mediation.MediationAdListener;
import mediation.MediationAdapter;
import app.ads2.AdRequestHolder;
import util.ActivityUtils;

public final class AdLoadCallbackHandler implements MediationAdListener, AdFailureListener, AdShownListener, AdClosedListener {

    /**
     * The binder constructor stores the mediation adapter here, and the default failure branch
     * logs its class. Kinds 0 and 4 store a list here, and kind 5 stores a request holder.
     */
    public Object target;
    /**
     * The object that receives failures. Kinds 1, 2 and 3 cast it to the interstitial, app-open
     * and rewarded proxy types. The default branch and the onAdapter methods cast it to
     * AdLoadCallback.
     */
    public final Object owner;
    /**
     * Chooses the branch in onAdFailedToLoad. The constructors set 0, 4, 5 or 7, or pass through
     * the type the caller supplied.
     */
    public final int kind;

    /**
     * Holds the stub, the attribution text or an empty list, depending on the constructor; kinds 5
     * and 7 leave it null.
     */
    public Object extra;

    @Override
    public final void onAdFailedToLoad(AdError error) {
        switch (kind) {
            case 1:
                try {
                    // The request parcel starts with the proxy's interface token, then the error
                    // parcel. transactVoidChecked recycles both parcels. A RemoteException is only
                    // logged, so a failed delivery never reaches the caller.
                    BinderProxyBase callback = (InterstitialCallbackProxy) owner;
                    AdErrorParcel errorParcel = error.getAdErrorParcel();
                    Parcel parcel = callback.obtainRequestParcel();
                    ParcelHelper.writeParcelable(parcel, errorParcel);
                    callback.transactVoidChecked(parcel, 4);
                } catch (RemoteException e) {
                    AdLog.logError("", e);
                }
                return;
            case 2:
                try {
                    BinderProxyBase callback = (AppOpenCallbackProxy) owner;
                    AdErrorParcel errorParcel = error.getAdErrorParcel();
                    Parcel parcel = callback.obtainRequestParcel();
                    ParcelHelper.writeParcelable(parcel, errorParcel);
                    callback.transactVoidChecked(parcel, 4);
                } catch (RemoteException e) {
                    AdLog.logError("", e);
                }
                return;
            case 3:
                try {
                    BinderProxyBase callback = (RewardedCallback) owner;
                    AdErrorParcel errorParcel = error.getAdErrorParcel();
                    Parcel parcel = callback.obtainRequestParcel();
                    ParcelHelper.writeParcelable(parcel, errorParcel);
                    callback.transactVoidChecked(parcel, 4);
                } catch (RemoteException e2) {
                    AdLog.logError("", e2);
                }
                return;
            default:
                try {
                    int i = error.code;
                    // Logs the adapter class, code, message and domain. It then reports the error
                    // three ways: as a parcel, as message plus code, and as the code alone. A
                    // RemoteException from one call skips the calls after it.
                    AdLog.logWarning("" + ((MediationAdapter) target).getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + i + ". ErrorMessage = " + ((String) error.message) + ". ErrorDomain = " + ((String) error.domain));

                    ((AdLoadCallback) owner).onAdFailedParcel(error.getAdErrorParcel());

                    AdLoadCallback adLoadCallback = (AdLoadCallback) owner;
                    int i2 = error.code;
                    adLoadCallback.onAdFailed((String) error.message, i2);
                    ((AdLoadCallback) owner).onAdFailedCode(error.code);
                } catch (RemoteException e3) {
                    AdLog.logError("", e3);
                }
                return;
        }
    }

    /**
     * Must run on the main thread. It logs the error fields and passes only the error parcel to
     * the owner; a RemoteException is logged, not rethrown.
     */
    public final void onAdapterFailedToLoad(AdError error) {
        ActivityUtils.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.logWarning("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " + ((String) error.message) + ". ErrorDomain: " + ((String) error.domain));
        try {
            ((AdLoadCallback) owner).onAdFailedParcel(error.getAdErrorParcel());
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
    }

    /**
     * Same body as onAdapterFailedToLoad; the owner must be an AdLoadCallback.
     */
    public final void onAdapterLoadFailed(AdError error) {
        ActivityUtils.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.logWarning("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " + ((String) error.message) + ". ErrorDomain: " + ((String) error.domain));
        try {
            ((AdLoadCallback) owner).onAdFailedParcel(error.getAdErrorParcel());
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
    }

    /**
     * Same body as onAdapterFailedToLoad; the owner must be an AdLoadCallback.
     */
    public final void onAdapterLoadError(AdError error) {
        ActivityUtils.ensureMainThread("#008 Must be called on the main UI thread.");
        AdLog.logWarning("Adapter called onAdFailedToLoad with error. ErrorCode: " + error.code + ". ErrorMessage: " + ((String) error.message) + ". ErrorDomain: " + ((String) error.domain));
        try {
            ((AdLoadCallback) owner).onAdFailedParcel(error.getAdErrorParcel());
        } catch (RemoteException e) {
            AdLog.logException(e);
        }
    }

    /**
     * The caller's type becomes the kind. Types 1, 2 and 3 need the matching proxy as the
     * callback; any other type takes the default failure branch.
     */
    public AdLoadCallbackHandler(BinderStub stub, IInterface callback, Object adapter, int type) {
        this.kind = type;
        this.owner = callback;
        this.target = adapter;
        this.extra = stub;
    }

    /**
     * Kind 5 keeps both request holders; extra stays null.
     */
    public AdLoadCallbackHandler(AdRequestHolder owner, AdRequestHolder target) {
        this.kind = 5;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Kind 0 collects the attribution text into extra and image wrappers into target. If reading
     * the text fails, extra falls back to an empty string.
     */
    public AdLoadCallbackHandler(AttributionInfoProxy attributionInfo) {
        NativeAdImageWrapper nativeAdImageWrapper;
        NativeAdImage iInterface;
        this.kind = 0;
        this.target = new ArrayList();
        this.owner = attributionInfo;
        try {
            this.extra = attributionInfo.getText();
        } catch (RemoteException e) {
            AdLog.logError("", e);
            this.extra = "";
        }
        try {
            // A RemoteException while fetching the list ends the loop. Wrappers already added stay
            // in target.
            Iterator it = attributionInfo.getAttributionList().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof IBinder) {
                    IBinder iBinder = (IBinder) next;
                    if (iBinder == null) {
                        iInterface = null;
                    } else {
                        // The local implementation is used when the binder lives in this process;
                        // otherwise a proxy is built. Entries that are not binders are skipped.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (queryLocalInterface instanceof NativeAdImage) {
                            iInterface = (NativeAdImage) queryLocalInterface;
                        } else {
                            iInterface = new NativeAdImageProxy(iBinder);
                        }
                    }
                } else {
                    iInterface = null;
                }
                if (iInterface != null) {
                    nativeAdImageWrapper = new NativeAdImageWrapper(iInterface);
                } else {
                    nativeAdImageWrapper = null;
                }
                if (nativeAdImageWrapper != null) {
                    ((List) this.target).add(nativeAdImageWrapper);
                }
            }
        } catch (RemoteException e2) {
            AdLog.logError("", e2);
        }
    }

    /**
     * Kind 7 stores only the callback; target and extra stay null.
     */
    public AdLoadCallbackHandler(AdLoadCallback callback) {
        this.kind = 7;
        this.owner = callback;
    }

    /**
     * Kind 4 starts target, owner and extra as three separate empty lists.
     */
    public AdLoadCallbackHandler() {
        this.kind = 4;
        this.target = new ArrayList();
        this.owner = new ArrayList();
        this.extra = new ArrayList();
    }
}
