/*
 * A Kotlin zero-argument function that, on each invoke, builds a new ValueAnimator animating an
 * int from 0 to 1500 over 1500 milliseconds.
 */
package app.gesture;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BounceAnimatorProvider extends Lambda implements Function0 {
    public final long durationMillis;

    public BounceAnimatorProvider() {
        super(0);
        // Serves as both the animator's end value and its duration.
        this.durationMillis = 1500;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long duration = this.durationMillis;
        return ValueAnimator.ofInt(0, (int) duration).setDuration(duration);
    }
}
