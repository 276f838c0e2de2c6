// Stand-in for Google Mobile Ads (not served by the registry): the AdMob adapter class names
// the extras bundle of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
