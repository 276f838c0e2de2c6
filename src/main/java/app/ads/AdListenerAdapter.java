package app.ads;

import app.cache.AdWrapper;

import ads.revenue.AdValueEvent;

import ads.core.AdDisplayListener;
import ads.core.AdStateListener;

import ads.event.AdEvent;

/** Forwards ad and paid events to the listener of the wrapped ad. */
public final class AdListenerAdapter implements AdStateListener, AdDisplayListener {
    public final int kind;
    public final AdWrapper adWrapper;

    public AdListenerAdapter(AdWrapper adWrapper, int kind) {
        this.kind = kind;
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        // The listener is read at each event, so one set on the wrapper after construction still
        // receives it; a null listener throws NullPointerException.
        adWrapper.listener.onAdEvent(adEvent);
    }

    @Override
    public final void onAdValue(AdValueEvent adValueEvent) {
        adWrapper.listener.onAdValue(adValueEvent);
    }
}
