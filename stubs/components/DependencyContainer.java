// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package components;

import inject.DeferredValue;
import inject.LazyProvider;

import java.util.Set;

public interface DependencyContainer {
    Object getDependency(Class cls);

    Object getRawDependency(DependencyKey key);

    Set getDependencySet(DependencyKey key);

    LazyProvider getProvider(DependencyKey key);

    LazyProvider getProviderByClass(Class cls);

    DeferredValue getDeferred(DependencyKey key);
}
