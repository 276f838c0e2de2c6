// Stand-in for a Fragment internal of the merged class app.video.PlaybackPrefs (its FragmentAnim
// role; the fields and classes it names are not public in fragment 1.4.1). No job of the app reaches
// that role; only the members it names are here.
package androidx.fragment.app;

import android.view.ViewGroup;

/** Fragment: its animation info (h0) and its container (d0). */
public class m_2 {
    public k_2 h0;
    public ViewGroup d0;

    /** setAnimations: stores the four animation resources; all zeros need no animation info. */
    public void R(int enter, int exit, int popEnter, int popExit) {
        if (h0 == null && enter == 0 && exit == 0 && popEnter == 0 && popExit == 0) {
            return;
        }
        if (h0 == null) {
            h0 = new k_2();
        }
        h0.d = enter;
        h0.e = exit;
        h0.f = popEnter;
        h0.g = popExit;
    }
}
