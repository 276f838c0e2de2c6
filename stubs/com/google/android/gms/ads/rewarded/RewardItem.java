// Stand-in for Google Mobile Ads (not served by the registry).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
