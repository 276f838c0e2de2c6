/*
 * Callback that takes an optional artwork Bitmap, refreshes the service's two custom notification
 * layouts and posts them as the foreground notification. When artwork is given it is
 * centre-cropped to a square and scaled to 300×300; otherwise the thumbnail passed at construction
 * is shown. Prev, play/pause and next are bound to service intents from buildActionIntent, while
 * quit is bound to a broadcast to NotificationReceiver. Every call builds a fresh notification and
 * calls startForeground with the same id.
 */
package app.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.helper.NotificationReceiver;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import kotlin.jvm.functions.Function1;

import androidx.core.app.NotificationCompat;

public final class NotificationUpdater implements Function1<Object, Object> {
  public final BackgroundService service;

  public final Bitmap thumbnail;

  public final PendingIntent contentIntent;

  public NotificationUpdater(BackgroundService service, Bitmap thumbnail, PendingIntent contentIntent) {
    this.service = service;
    this.thumbnail = thumbnail;
    this.contentIntent = contentIntent;
  }

  @Override
  public final Object invoke(Object obj) {
    BackgroundService svc = service;
    Bitmap thumb = thumbnail;
    PendingIntent pc = contentIntent;
    // The argument must be a Bitmap or null; any other type throws ClassCastException here.
    Bitmap art = (Bitmap) obj;
    if (art != null) {
      WindowManager unused = BackgroundService.floatingWindowManager;
      // Centre crop to the shorter side: a 1920×1080 frame yields a 1080×1080 square, which is
      // then scaled to 300×300 with filtering off.
      int size = Math.min(art.getWidth(), art.getHeight());
      Bitmap square = ThumbnailUtils.extractThumbnail(art, size, size);
      Bitmap scaled = Bitmap.createScaledBitmap(square, 300, 300, false);
      svc.bigNotificationViews.setImageViewBitmap(R.id.imageBig, scaled);
      svc.smallNotificationViews.setImageViewBitmap(R.id.imageSmall, scaled);
    } else {
      svc.bigNotificationViews.setImageViewBitmap(R.id.imageBig, thumb);
      svc.smallNotificationViews.setImageViewBitmap(R.id.imageSmall, thumb);
    }

    // The icon shown is whatever the service holds in notificationIconRes at call time, so the
    // service sets that field before invoking this to show the right play or pause state.
    svc.bigNotificationViews.setImageViewResource(R.id.action_play_pause, svc.notificationIconRes);
    svc.smallNotificationViews.setImageViewResource(R.id.action_play_pause, svc.notificationIconRes);

    // pending intents for buttons
    RemoteViews big = svc.bigNotificationViews;
    RemoteViews small = svc.smallNotificationViews;

    PendingIntent.getBroadcast(svc, 147,
        new Intent(svc, NotificationReceiver.class).setAction("Prev"),
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    PendingIntent.getBroadcast(svc, 147,
        new Intent(svc, NotificationReceiver.class).setAction("Next"),
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    PendingIntent.getBroadcast(svc, 147,
        new Intent(svc, NotificationReceiver.class).setAction("PlayPause"),
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    // Request code 147 is shared with the other broadcasts, but each Intent has a different
    // action, so each gets its own PendingIntent that FLAG_UPDATE_CURRENT refreshes separately.
    PendingIntent piClose = PendingIntent.getBroadcast(svc, 147,
        new Intent(svc, NotificationReceiver.class).setAction("Exit"),
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    new ComponentName(svc, BackgroundService.class);

    // Each service PendingIntent is set on both the collapsed and the expanded layout, so the
    // buttons respond in either view.
    PendingIntent piPrevService = svc.buildActionIntent("Prev");
    small.setOnClickPendingIntent(R.id.action_prev, piPrevService);
    big.setOnClickPendingIntent(R.id.action_prev, piPrevService);

    PendingIntent piPlayPauseService = svc.buildActionIntent("PlayPause");
    small.setOnClickPendingIntent(R.id.action_play_pause, piPlayPauseService);
    big.setOnClickPendingIntent(R.id.action_play_pause, piPlayPauseService);

    PendingIntent piNextService = svc.buildActionIntent("Next");
    small.setOnClickPendingIntent(R.id.action_next, piNextService);
    big.setOnClickPendingIntent(R.id.action_next, piNextService);

    small.setOnClickPendingIntent(R.id.action_quit, piClose);
    big.setOnClickPendingIntent(R.id.action_quit, piClose);

    // build the foreground notification
    // Built on the channel ApplicationClass creates; small view collapsed, big view expanded.
    Notification notification = new NotificationCompat.Builder(svc, "PlayerNotificationChannel")
        .setSmallIcon(R.drawable.ic_single_colour_icon)
        .setContentIntent(pc)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setCustomContentView(svc.smallNotificationViews)
        .setCustomBigContentView(svc.bigNotificationViews)
        .setAutoCancel(true)
        .setOnlyAlertOnce(true)
        .build();
    // A fixed id of 1311234 means each call replaces the previously posted notification rather
    // than adding another.
    svc.startForeground(1311234, notification);
    return null;
  }
}
