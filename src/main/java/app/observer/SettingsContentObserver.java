package app.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.gesture.AppState;

/**
 * Kind 5 (the playback service): when a system setting changes (the volume keys included), the
 * shared player's device volume follows the music stream volume, as the player screen's own
 * SettingsObserver does.
 */
public final class SettingsContentObserver extends ContentObserver {
    public final Context context;
    public final int kind;

    public SettingsContentObserver(Context context, Handler handler, int kind) {
        super(handler);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (AppState.sessionInfo != null && audioManager != null) {
            AppState.sessionInfo.setDeviceVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
