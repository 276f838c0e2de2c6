/*
 * Abstract binder-proxy base constructed with no remote binder, no descriptor and flag 0.
 */
package ads.client2;

import ads.client.BinderProxyBase;

public abstract class AdInspectorClosedListenerBase extends BinderProxyBase {
    protected AdInspectorClosedListenerBase() {
        super(null, null, 0);
    }
}
