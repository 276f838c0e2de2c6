// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package components;

public abstract class ComponentRegistry implements DependencyContainer {
}
