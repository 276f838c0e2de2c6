/*
 * Abstract proxy base created with a null remote binder, a null descriptor and variant 0.
 */
package ads.client;

public abstract class EmptyBinderProxy extends BinderProxyBase {
    protected EmptyBinderProxy() {
        super(null, null, 0);
    }
}
