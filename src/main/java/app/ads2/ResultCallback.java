/*
 * Holds a kind and three objects. Its c casts the received object to x3.c_2, throwing
 * ClassCastException for any other type, and calls K before d.
 */
package app.ads2;

import l5.i_2;

public final class ResultCallback implements i_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    @Override
    public final void c(Object obj) {
        x3.c_2 target = (x3.c_2) obj;
        target.K();
        target.d();
    }

    public ResultCallback(int kind, Object first, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }
}
