package app.ads;

import android.os.RemoteException;
import android.util.Log;

import ads.core.LoadError;

import ads.client.InterstitialAdImpl;
import ads.client2.AdManager;
import ads.client2.PaidEventListenerStub;

import app.cache.AdWrapper;

import ads.callback.CallbackBase;

import app.callback.WrapperCallback;

import ads.util.AdLog;

import ads.interstitial.InterstitialAd;

/**
 * On load wraps the interstitial, attaches a paid-event listener and content callback, then queues
 * it; failures are only logged.
 */
public final class InterstitialLoadCallback extends CallbackBase {
    public final TypedAdCache cache;

    public InterstitialLoadCallback(TypedAdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onLoaded(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        AdWrapper adWrapper = new AdWrapper(interstitialAd);
        AdListenerAdapter listener = new AdListenerAdapter(adWrapper, 1);

        try {
            // Assumes the ad is an InterstitialAdImpl; the paid listener is attached only when it
            // has a manager.
            AdManager manager = ((InterstitialAdImpl) interstitialAd).manager;
            if (manager != null) {
                manager.setPaidEventListener(new PaidEventListenerStub(listener));
            }
        } catch (RemoteException e) {
            // The ad is still queued after a RemoteException, without a paid-event listener.
            AdLog.logException(e);
        }

        // The callback is set before the wrapper is queued, so a queued ad always carries it.
        interstitialAd.setContentCallback(new WrapperCallback(this,adWrapper,2));
        this.cache.adQueue.add(adWrapper);
        Log.e("[AdsCache]", "AdLoaded");
    }

    @Override
    public final void onFailedToLoad(LoadError adError) {
        Log.e("[AdsCache]", adError.toString());
    }
}
