// Stand-in for ExoPlayer's TrackGroupArray (DispatchHolder kind 10): its size.
package source;

public class AdPresenter {
    public final int size;

    public AdPresenter(int size) {
        this.size = size;
    }
}
