// Stand-in for an internal type of ExoPlayer (codec selection) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package codec;

public interface Candidate {
    boolean matches(player.Source source) throws MatchException;
}
