package app.ads;

import android.os.RemoteException;
import android.util.Log;

import ads.core.LoadError;

import ads.client.RewardedAd;
import ads.client.RewardedAdDelegate;
import ads.client2.PaidEventListenerStub;

import app.cache.AdWrapper;

import ads.callback.CallbackBase;

import app.callback.WrapperCallback;

import ads.util.AdLog;

/**
 * On load wraps the rewarded ad, attaches a paid-event listener and content callback, then queues
 * it; failures are only logged.
 */
public final class RewardedLoadCallback extends CallbackBase {
    public final TypedAdCache cache;

    public RewardedLoadCallback(TypedAdCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onLoaded(Object ad) {
        RewardedAd rewardedAd = (RewardedAd) ad;

        AdWrapper adWrapper = new AdWrapper(rewardedAd);

        AdListenerAdapter listener = new AdListenerAdapter(adWrapper, 3);

        try {
            RewardedAdDelegate delegate = rewardedAd.delegate;
            // A null delegate skips the paid listener; a RemoteException is logged and the ad is
            // still queued.
            if (delegate != null) {
                delegate.setPaidEventListener(new PaidEventListenerStub(listener));
            }
        } catch (RemoteException e) {
            AdLog.logException(e);
        }

        WrapperCallback callback = new WrapperCallback(this, adWrapper, 3);
        // Set before queuing so any ad taken from the queue already has its callback.
        rewardedAd.contentCallbackHolder.callback = callback;
        this.cache.adQueue.add(adWrapper);
    }

    @Override
    public final void onFailedToLoad(LoadError adError) {
        Log.e("[AdsCache]", adError.toString());
    }
}
