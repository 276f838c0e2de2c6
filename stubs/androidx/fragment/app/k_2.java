// Stand-in for a Fragment internal of the merged class app.video.PlaybackPrefs (its FragmentAnim
// role; the fields and classes it names are not public in fragment 1.4.1). No job of the app reaches
// that role; only the members it names are here.
package androidx.fragment.app;

/** Fragment.AnimationInfo: enter (d), exit (e), pop enter (f), pop exit (g), next transition (h). */
public final class k_2 {
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
}
