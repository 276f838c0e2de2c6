// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package services;

public final class LinkedProvider implements ValueProvider {
    public final ValueProvider first;
    public final ValueProvider second;

    public LinkedProvider(ValueProvider first, ValueProvider second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return second.get();
    }
}
