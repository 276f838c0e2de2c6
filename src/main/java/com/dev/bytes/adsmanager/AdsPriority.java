/*
 * Priority tags an ad unit can carry: app-open or interstitial.
 */
package com.dev.bytes.adsmanager;

public enum AdsPriority {
    APP_OPEN_AD,
    INTERSTITIAL_AD,

}
