// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package services;

public class ServiceGraph {
    public Object rootProvider;
    public Object hostProvider;
    public Object inputProvider;
    public Object sharedProvider;
    public Object bindingProvider;
}
