package app.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Kind 0 (the popup player): the screen going off pauses the shared player and remembers whether
 * it was playing; the screen coming back on resumes it if so.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final int kind;
    public boolean wasPlaying;

    public ScreenStateReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppState.sessionInfo == null || intent == null) return;
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            wasPlaying = AppState.sessionInfo.getPlayWhenReady();
            AppState.sessionInfo.setPlayWhenReady(false);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && wasPlaying) {
            AppState.sessionInfo.setPlayWhenReady(true);
        }
    }
}
