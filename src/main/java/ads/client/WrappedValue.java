/*
 * BaseWrapper subclass that pairs any object with an integer tag, both fixed at construction.
 */
package ads.client;

public final class WrappedValue extends BaseWrapper {
    public final Object value;

    public final int tag;

    public WrappedValue(Object obj, int i) {
        super();
        this.tag = i;
        this.value = obj;
    }
}
