/*
 * Receives reward and paid-event callbacks from a loaded ad and passes each one, unchanged, to the
 * listener stored in the ad's AdWrapper; that listener is read when each event arrives, not when
 * the adapter is built.
 */
package app.ads;

import app.cache.AdWrapper;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;


/** Forwards ad and paid events to the listener of the wrapped ad. */
public final class AdListenerAdapter implements OnUserEarnedRewardListener, OnPaidEventListener {
    public final int kind;
    public final AdWrapper adWrapper;

    public AdListenerAdapter(AdWrapper adWrapper, int kind) {
        this.kind = kind;
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onUserEarnedReward(RewardItem adEvent) {
        // If the wrapper's listener field is still null when an event arrives, this call throws
        // NullPointerException.
        adWrapper.listener.onUserEarnedReward(adEvent);
    }

    @Override
    public final void onPaidEvent(AdValue adValueEvent) {
        adWrapper.listener.onPaidEvent(adValueEvent);
    }
}
