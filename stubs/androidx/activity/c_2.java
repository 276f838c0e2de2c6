// Stand-in for library runnables merged under this name: kind 28 marks the thread it runs on as a background worker's executor thread.
package androidx.activity;

public class c_2 implements Runnable {
    public static final ThreadLocal<Boolean> EXECUTOR_THREAD = new ThreadLocal<>();

    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            EXECUTOR_THREAD.set(Boolean.TRUE);
        }
    }
}
