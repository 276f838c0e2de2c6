package com.zenlavex.mediaplayer.mp4player.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the broadcasts of the playback notification's buttons (Prev, Next, PlayPause, Exit) and
 * hands each to BackgroundService as its own action.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) return;
        String serviceAction;
        switch (action) {
            case "Prev": serviceAction = "ActionPrev"; break;
            case "Next": serviceAction = "ActionNext"; break;
            case "PlayPause": serviceAction = "ActionPlayPause"; break;
            case "Exit": serviceAction = "ActionExit"; break;
            default: return;
        }
        // Named by class name: the service belongs to the player classes that are built together.
        context.startService(new Intent().setClassName(context, "com.zenlavex.mediaplayer.mp4player.services.BackgroundService")
                .setAction(serviceAction));
    }
}
