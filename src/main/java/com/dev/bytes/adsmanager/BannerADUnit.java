package com.dev.bytes.adsmanager;

import o5.g_2;

/**
 * Adds a size field to the ADUnitType members.
 */
public interface BannerADUnit extends ADUnitType{
    g_2 getAdSizeAM();

    void setAdSizeAM(g_2 adSize);
}
