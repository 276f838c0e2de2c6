package com.dev.bytes.adsmanager;

/**
 * An ad unit: string resource IDs of its units and how its ads are laid out.
 */
public interface ADUnitType {
    int getAdChoicesPlacement();

    void setAdChoicesPlacement(int adChoicesPlacement);

    int getAdUnitIDAM();

    void setAdUnitIDAM(int adUnitIDAM);

    Integer getAdUnitIDFB();

    void setAdUnitIDFB(Integer adUnitIDFB);

    int getMediaAspectRatio();

    void setMediaAspectRatio(int mediaAspectRatio);

    AdsPriority getPriority();

    void setPriority(AdsPriority adsPriority);
}
