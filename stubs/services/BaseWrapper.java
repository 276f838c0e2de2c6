// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package services;

/** Caches the first value of a provider. */
public final class BaseWrapper implements ValueProvider {
    private final ValueProvider provider;
    private Object value;
    private boolean done;

    private BaseWrapper(ValueProvider provider) {
        this.provider = provider;
    }

    public static ValueProvider wrap(ValueProvider provider) {
        return provider instanceof BaseWrapper ? provider : new BaseWrapper(provider);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}
