/*
 * Base for proxies built with no binder, no descriptor and flag 0.
 */
package ads.client2;

import ads.client.BinderProxyBase;

public abstract class ProxyBase extends BinderProxyBase {
    protected ProxyBase() {
        super(null, null, 0);
    }
}
