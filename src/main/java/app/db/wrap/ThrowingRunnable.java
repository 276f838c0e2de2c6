package app.db.wrap;

/**
 * Runnable bound to an {@link InterceptedStatement}; both of its variants throw a NullPointerException.
 */
public final class ThrowingRunnable implements Runnable {

    /** Selects which of the two variants runs. */
    public final int kind;
    public final InterceptedStatement owner;

    public ThrowingRunnable(InterceptedStatement owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // throw null raises NullPointerException, so run never completes normally whatever kind
        // holds.
        switch (kind) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
