/*
 * Defines a fixed set of ad placements. Each one carries a string resource id for its Google
 * Mobile Ads unit id, an optional Facebook unit id, a media aspect ratio, an AdChoices placement
 * and a priority, all read and written through the ADUnitType getters and setters. Enum constants
 * are single shared instances, so any setter call changes that placement for every later reader in
 * the process.
 */
package com.dev.bytes.adsmanager;

import com.zenlavex.mediaplayer.mp4player.R;

public enum ADUnitPlacements implements ADUnitType {
    NATIVE_AD(R.string.native_am),
    /**
     * Only the two INTER_AM constants get INTERSTITIAL_AD; the other three go through the
     * one-argument constructor and end up with APP_OPEN_AD.
     */
    INTER_AM(R.string.inter_am, AdsPriority.INTERSTITIAL_AD),
    INTER_AM_NEW(R.string.inter_am_new, AdsPriority.INTERSTITIAL_AD),
    SPLASH_INTER(R.string.splash_inter),
    SPLASH_INTER_NEW(R.string.splash_inter_new);

    private int adUnitIDAM;
    /**
     * Null means there is no Facebook unit, and every constant here leaves it null.
     */
    private Integer adUnitIDFB = null;
    private int mediaAspectRatio;
    private int adChoicesPlacement;
    private AdsPriority priority = AdsPriority.APP_OPEN_AD;


    /**
     * Full constructor that the other two delegate to, so its assignments replace the field
     * initializers above.
     */
    ADUnitPlacements(int adUnitIDAM, Integer adUnitIDFB, int mediaAspectRatio, int adChoicesPlacement, AdsPriority priority) {
        this.adUnitIDAM = adUnitIDAM;
        this.adUnitIDFB = adUnitIDFB;
        this.mediaAspectRatio = mediaAspectRatio;
        this.adChoicesPlacement = adChoicesPlacement;
        this.priority = priority;
    }

    // Defaults: no FB unit, media aspect ratio 2, AdChoices placement 1
    ADUnitPlacements(int adUnitIDAM, AdsPriority priority) {
        this(adUnitIDAM, null, 2, 1, priority);
    }

    ADUnitPlacements(int adUnitIDAM) {
        this(adUnitIDAM, AdsPriority.APP_OPEN_AD);
    }

    @Override
    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    @Override
    public void setAdChoicesPlacement(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    @Override
    public int getAdUnitIDAM() {
        return adUnitIDAM;
    }

    @Override
    public void setAdUnitIDAM(int adUnitIDAM) {
        this.adUnitIDAM = adUnitIDAM;
    }

    @Override
    public Integer getAdUnitIDFB() {
        return adUnitIDFB;
    }

    /**
     * Like every setter here, this changes the shared constant itself, and the new value lasts for
     * the life of the process.
     */
    @Override
    public void setAdUnitIDFB(Integer adUnitIDFB) {
        this.adUnitIDFB = adUnitIDFB;
    }

    @Override
    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    @Override
    public void setMediaAspectRatio(int mediaAspectRatio) {
        this.mediaAspectRatio = mediaAspectRatio;
    }

    @Override
    public AdsPriority getPriority() {
        return priority;
    }

    @Override
    public void setPriority(AdsPriority adsPriority) {
        priority = adsPriority;
    }

}
