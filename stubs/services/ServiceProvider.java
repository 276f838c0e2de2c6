// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package services;

public final class ServiceProvider implements ValueProvider {
    public final ValueProvider[] dependencies;

    public ServiceProvider(ValueProvider root, ValueProvider cached, ValueProvider host, ValueProvider input,
                           DelegatingProvider delegating, ValueProvider shared) {
        this.dependencies = new ValueProvider[]{root, cached, host, input, delegating, shared};
    }

    @Override
    public Object get() {
        return dependencies[0].get();
    }
}
