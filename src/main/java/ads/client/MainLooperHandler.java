/*
 * Handler bound to a looper the caller chooses, with a stored mode: 1 when built with a
 * LooperCallback, otherwise the given int. Every mode delivers messages through the standard
 * Handler path, so the mode does not change delivery.
 */
package ads.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import handlers.LooperCallback;

public class MainLooperHandler extends Handler {

    public final int mode;

    @Override
    public final void dispatchMessage(Message message) {
        switch (this.mode) {
            case 0:
            default:
                super.dispatchMessage(message);
                break;
            case 1:
                super.dispatchMessage(message);
                break;
        }
    }
    public MainLooperHandler(Looper looper, int i) {
        super(looper);
        this.mode = i;
        switch (i) {
            case 0:
                Looper.getMainLooper();
                return;
            default:
                Looper.getMainLooper();
                return;
        }
    }
    public MainLooperHandler(Looper looper, LooperCallback callback) {
        // The callback goes to Handler, which offers each message to it before handleMessage.
        super(looper, callback);
        this.mode = 1;
        Looper.getMainLooper();
    }
}
