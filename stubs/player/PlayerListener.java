// Stand-in for an internal type of ExoPlayer that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package player;

public interface PlayerListener {
    void onOptions(audio.Options options);

    void onFallback(Fallback fallback);

    void onMetadata(metadata.Metadata metadata);

    void onCues(java.util.List cues);

    void onFormat(Format format);

    void onTrack(video.Track track);
}
