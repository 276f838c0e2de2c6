// Stand-in for an internal type of ExoPlayer that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package sources;

public class ReadyState {
}
