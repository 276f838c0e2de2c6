// Stand-in for the ConstraintLayout solver's object pool (DispatchHolder default kind).
package solver;

public class ObjectPool {
    public final Object[] pool;
    public final int kind;

    public ObjectPool(int size, int kind) {
        this.pool = new Object[size];
        this.kind = kind;
    }
}
