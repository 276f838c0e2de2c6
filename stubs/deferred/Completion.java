// Stand-in for an internal type of Firebase components (Deferred) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package deferred;

public interface Completion {
    void setNativeComponent(Future component);
}
