package app.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.cache.AdWrapper;

/**
 * The content callback of a cached ad: hands its show events to the listener of the screen that
 * took the ad from the cache (kind 1 app open, 2 interstitial, 3 rewarded).
 */
public final class WrapperCallback extends FullScreenContentCallback {
    public final Object loadCallback;
    public final AdWrapper adWrapper;
    public final int kind;

    public WrapperCallback(Object loadCallback, AdWrapper adWrapper, int kind) {
        this.loadCallback = loadCallback;
        this.adWrapper = adWrapper;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (adWrapper.listener != null) adWrapper.listener.onAdDismissed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (adWrapper.listener != null) adWrapper.listener.onAdShown();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if (adWrapper.listener != null) adWrapper.listener.onAdFailedToShow(error);
    }
}
