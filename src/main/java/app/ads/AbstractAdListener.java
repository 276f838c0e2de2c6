package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;


/** Base for listeners that receive both ad events and paid events. */
public abstract class AbstractAdListener implements OnPaidEventListener,
    OnUserEarnedRewardListener {
    public abstract void onAdDismissed();

    public abstract void onAdShown();

    public abstract void onAdFailedToShow(AdError error);
}
