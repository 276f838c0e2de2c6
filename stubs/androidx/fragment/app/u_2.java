// Stand-in for a Fragment internal of the merged class app.video.PlaybackPrefs (its FragmentAnim
// role; the fields and classes it names are not public in fragment 1.4.1). No job of the app reaches
// that role; only the members it names are here.
package androidx.fragment.app;

import android.animation.Animator;
import android.view.animation.Animation;

/** FragmentAnim.AnimationOrAnimator: one view Animation or one Animator. */
public final class u_2 {
    public final Animation animation;
    public final Animator animator;

    public u_2(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }

    public u_2(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }
}
