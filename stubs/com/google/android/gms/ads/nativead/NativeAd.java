// Stand-in for Google Mobile Ads (not served by the registry): a native ad with empty assets.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }
}
