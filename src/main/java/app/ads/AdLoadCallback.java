package app.ads;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.app_open_ads_manager.AppOpenManager;

import java.util.Date;

import ads.client.BinderProxyBase;
import ads.client.LoadedAd;
import ads.client.ParcelHelper;
import ads.client2.PaidEventListenerStub;

import app.cache.AdWrapper;

import ads.callback.CallbackBase;

import app.callback.WrapperCallback;

import app.state.AdCallbacks;

import ads.core.LoadError;

import ads.util.AdLog;

import app.splash.Callback;

/**
 * Kind 0 fills a TypedAdCache queue with loaded ads; any other kind records the ad on an
 * AppOpenManager.
 */
public final class AdLoadCallback extends CallbackBase {
    public final Object owner;
    public final int kind;

    /**
     * @param owner the {@link TypedAdCache} for kind 0, otherwise the {@link AppOpenManager}
     */
    public AdLoadCallback(Object owner,int kind) {
        this.kind = kind; this.owner = owner;
    }

    public final void onAdLoaded(LoadedAd ad) {
        if (kind == 0) {
            AdWrapper adWrapper = new AdWrapper(ad);
            AdListenerAdapter listener = new AdListenerAdapter(adWrapper, 0);
            try {
                // Kind 0: wrap the ad, attach a paid-event listener through the binder, set the
                // content callback, then enqueue.
                BinderProxyBase binder = ad.delegate;
                PaidEventListenerStub stub = new PaidEventListenerStub(listener);
                Parcel parcel = binder.obtainData();
                ParcelHelper.writeBinder(parcel, stub);
                // remote call 7 hands the paid-event listener stub to the ad
                binder.transact(parcel, 7);
            } catch (RemoteException e) {
                // A RemoteException is only logged; the ad is still queued, without a paid-event
                // listener.
                AdLog.logException(e);
            }
            WrapperCallback callback = new WrapperCallback(this,adWrapper,1);
            // The callback is set before the wrapper is queued, so an ad taken from the queue
            // already carries it.
            ad.contentCallbackHolder.callback = callback;
            ((TypedAdCache) owner).adQueue.add(adWrapper);
        } else {
            AppOpenManager adLoadCallback = (AppOpenManager) owner;
            // Clearing the loading flag lets the next load start; loadTime is in epoch
            // milliseconds.
            adLoadCallback.isLoadingAd = false;
            adLoadCallback.appOpenAd = ad;
            adLoadCallback.loadTime = new Date().getTime();
            Log.d(null,"AOA Ad Loaded Successfully");
        }
    }


    @Override
    public final void onLoaded(Object ad) {
        // The kind dispatch happens in onAdLoaded; for either kind ad must be a LoadedAd.
        if (kind == 0) {
            onAdLoaded((LoadedAd) ad);
        } else {
            onAdLoaded((LoadedAd) ad);

        }
    }

    @Override
    public final void onFailedToLoad(LoadError adError) {
        if (kind == 0) {
            // For kind 0 a failure is only logged; no retry starts from here.
            Log.e("[AdsCache]", adError.toString());
        } else {
            AppOpenManager forDayAppOpenAdCallback = (AppOpenManager) owner;
            forDayAppOpenAdCallback.isLoadingAd = false;
            // Only while the splash screen is current: signal completion if a callback is set,
            // then clear currentActivity so it is not signalled again until set anew.
            if (forDayAppOpenAdCallback.currentActivity != null && (forDayAppOpenAdCallback.currentActivity instanceof SplashScreenActivity)) {
                Callback callback = AdCallbacks.callback;
                if (callback != null) {
                    callback.onComplete();

                }
                ((AppOpenManager) owner).currentActivity = null;
            }
            Log.d(null,"AOA Ad Failed To Load");
        }

    }

}
