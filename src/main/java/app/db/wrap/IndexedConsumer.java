/*
 * Carries one int and delivers it to a listener. As a consumer it reports a session acquired with
 * that value to a DrmSessionListener. As a listener event it passes the same value to a
 * PlayerListener as the new state.
 */
package app.db.wrap;

import drm.DrmSessionListener;
import media.PlayerListener;
import media.TrackSelector;
import playerutil.ListenerEvent;
import playerutil.ObjectConsumer;

public final class IndexedConsumer implements ListenerEvent, ObjectConsumer {
                    public final int type;

                    public IndexedConsumer(int i) {
                        this.type = i;
                    }

                    @Override public final void accept(Object obj) {
                        ((DrmSessionListener)obj).onSessionAcquired(type);
                    }

                    @Override public final void invoke(Object obj) {
                        PlayerListener listener = (PlayerListener)obj;
                        int flags = TrackSelector.DEFAULT_FLAGS;
                        listener.onStateChanged(type);
                    }
                }
