// Stand-in for the Fragment library's special-effect animation info (DispatchHolder kind 4): b() completes the effect.
package androidx.fragment.app;

public class g_2 {
    private boolean completed;

    public void b() {
        completed = true;
    }

    public boolean isCompleted() {
        return completed;
    }
}
