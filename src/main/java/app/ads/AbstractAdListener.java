package app.ads;

import app.base.CharMatcherBase;

import ads.core.AdDisplayListener;
import ads.core.AdStateListener;

/** Base for listeners that receive both ad events and paid events. */
public abstract class AbstractAdListener extends CharMatcherBase implements AdStateListener,
    AdDisplayListener {}
