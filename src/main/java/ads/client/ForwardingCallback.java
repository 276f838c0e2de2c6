/*
 * Extends ForwardingBase and stores the given InnerListener as a final delegate, adding no
 * behaviour of its own.
 */
package ads.client;

import ads.client2.ForwardingBase;
import listeners.InnerListener;

public final class ForwardingCallback extends ForwardingBase {
    public final InnerListener delegate;

    public ForwardingCallback(InnerListener innerListener) {
        this.delegate = innerListener;
    }
}
