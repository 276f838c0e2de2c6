// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package wiring;

import factory.InstanceProvider;
import services.LinkedProvider;
import services.ValueProvider;

public final class BoundProvider implements ValueProvider {
    public final ValueProvider[] dependencies;

    public BoundProvider(ValueProvider root, ValueProvider binding, ValueProvider cached, ValueProvider shared,
                         InstanceProvider instance, LinkedProvider linked) {
        this.dependencies = new ValueProvider[]{root, binding, cached, shared, instance, linked};
    }

    @Override
    public Object get() {
        return dependencies[4].get();
    }
}
