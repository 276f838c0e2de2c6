// Stand-in for a library listener adapter registered on a task hook (DispatchHolder kind 16).
package listeners;

public class ListenerAdapter {
    public final Object owner;
    public final int kind;

    public ListenerAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
