// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package components;

import java.util.Set;

public final class ComponentDefinition {
    public final Set dependencies;
    public final Set publishedEvents;

    public ComponentDefinition(Set dependencies, Set publishedEvents) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
    }
}
