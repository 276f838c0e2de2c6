// Stand-in for a library exception of the merged class app.video.ShareIntentBuilder (Firebase DependencyException; the
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package androidx.fragment.app;

public final class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }
}
