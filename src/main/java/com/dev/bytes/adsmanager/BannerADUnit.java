/*
 * Ad unit type that also carries a Google Mobile Ads banner size.
 */
package com.dev.bytes.adsmanager;

import com.google.android.gms.ads.AdSize;

public interface BannerADUnit extends ADUnitType{
    AdSize getAdSizeAM();

    void setAdSizeAM(AdSize adSize);
}
