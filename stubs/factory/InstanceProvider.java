// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package factory;

import services.ValueProvider;

public final class InstanceProvider implements ValueProvider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
