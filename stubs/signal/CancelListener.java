// Stand-in for the Fragment library's animation cancel listener (DispatchHolder kind 4).
package signal;

public interface CancelListener {
    void onCancel();

    void onIdle();
}
