package app.cache;

import java.util.Date;

import app.ads.AbstractAdListener;

/** A cached ad, the time it was loaded, and the listener of the screen that shows it. */
public final class AdWrapper {
    public final Object ad;
    public final Date timestamp;
    /** Set when the ad is taken from the cache to be shown. */
    public AbstractAdListener listener;

    public AdWrapper(Object ad) {
        this.ad = ad;
        this.timestamp = new Date();
    }
}
