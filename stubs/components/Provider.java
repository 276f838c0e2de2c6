// Stand-in for an internal type of Firebase components that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package components;

/** T: the container the component is resolved from. */
public interface Provider<T> {
    Object resolve(T contents);
}
