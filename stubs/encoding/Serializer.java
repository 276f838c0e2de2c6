// Stand-in for an internal type of Google DataTransport that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package encoding;

public class Serializer {
    public final String name;

    public Serializer(String name) {
        this.name = name;
    }
}
