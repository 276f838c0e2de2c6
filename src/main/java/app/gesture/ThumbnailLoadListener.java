package app.gesture;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.playback.NotificationUpdater;

/**
 * Hands the video frame Glide loaded (or null when it failed: the placeholder stays) to the
 * notification updater, which shows the notification.
 */
public final class ThumbnailLoadListener implements RequestListener<Bitmap> {
    public final NotificationUpdater updater;

    public ThumbnailLoadListener(NotificationUpdater updater) {
        this.updater = updater;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        updater.invoke(null);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        updater.invoke(resource);
        return false;
    }
}
