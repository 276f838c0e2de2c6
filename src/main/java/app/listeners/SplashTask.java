/*
 * Splash-screen jobs selected by action. Action 0 queues a load request in MediaLoader, keyed by
 * the activity's simple class name, and posts a start message only when that queue was empty.
 * Action 1 prepares playback of the video path in pendingValue: it removes any floating popup,
 * stops BackgroundService, then calls buildVideoList. It reads the pendingValue, pendingItems and
 * startOffset that IntentMediaTask writes. Action 2 hides the progress layout, and the default
 * branch also hides it and moves past the splash.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlavex.mediaplayer.mp4player.activities.SplashScreenActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import app.gesture.AppState;
import app.gesture.VideoUtils;
import app.loader.LoadRequest;
import app.loader.MediaLoader;
import app.model.FolderItem;
import app.ads2.PrefsManager;

import kotlin.jvm.functions.Function0;

public final class SplashTask implements Function0 {
    public final int action;

    public final SplashScreenActivity activity;


    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                SplashScreenActivity activity = this.activity;
                int i = SplashScreenActivity.INITIAL_INDEX;
                activity.getClass();
                MediaLoader instance = MediaLoader.instance;
                SplashScreenHelper splashScreenHelper = new SplashScreenHelper(activity);
                // The queue map is read and updated under MediaLoader's lock, so the size check
                // below sees the length this request produced.
                synchronized (instance) {
                    String simpleName = activity.getClass().getSimpleName();
                    Queue q = instance.queues.get(simpleName);
                    // The activity is held through a WeakReference, so a queued request does not
                    // keep a finished activity alive.
                    LoadRequest request = new LoadRequest(new WeakReference<>(activity), splashScreenHelper);
                    if (q == null) {
                        q = new LinkedList();
                        instance.queues.put(simpleName, (Queue<LoadRequest>) q);
                    }
                    q.offer(request);
                    Log.d("MediaLoader", "after offer current queue group = " + simpleName + " queue length = " + q.size());
                    // Only the request that makes a group's queue non-empty sends message 102, and
                    // later ones just wait. Two splash requests in a row give lengths 1 then 2,
                    // and only the first sends.
                    if (q.size() == 1) {
                        Message message = Message.obtain();
                        message.what = 102;
                        message.obj = simpleName;
                        instance.handler.sendMessage(message);
                    }
                }
                return null;
            case 1:
                SplashScreenActivity activity2 = this.activity;
                // Without a resolved path nothing can play: a toast is shown and the splash
                // finishes.
                if (activity2.pendingValue == null) {
                    Toast.makeText(activity2.self, "Cannot play this video", 0).show();
                    activity2.finish();
                } else {
                    try {
                        // A floating popup still on screen is removed, its static references are
                        // cleared and the IsPopupPlaying preference is dropped; any exception is
                        // printed and ignored.
                        if (BackgroundService.floatingWindowManager != null && BackgroundService.floatingView.isShown()
                                && BackgroundService.floatingView != null) {
                            BackgroundService.floatingWindowManager.removeView(BackgroundService.floatingView);
                            BackgroundService.floatingView = null;
                            BackgroundService.floatingWindowManager = null;
                            PrefsManager.getInstance(activity2.self).remove("IsPopupPlaying");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // A running BackgroundService is sent the StopService action, and
                    // AppState.isBusy is set.
                    if (VideoUtils.isServiceRunning(activity2.self)) {
                        Intent intent = new Intent(activity2, BackgroundService.class);
                        intent.setAction("StopService");
                        activity2.startService(intent);
                        AppState.isBusy = true;
                    }
                    String path = activity2.pendingValue;
                    File file = new File(path);
                    long endOffset;
                    try {
                        // endOffset is the first matching row's dateAdded, or 0 when no row
                        // matched or reading it failed.
                        if (activity2.pendingItems.size() > 0) {
                            endOffset = ((FolderItem) activity2.pendingItems.get(0)).dateAdded;
                        } else {
                            endOffset = 0L;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        endOffset = 0L;
                    }

                    // A startOffset of 0 means no videoId came from the database lookup, so the
                    // MediaStore _id is looked up by file path instead.
                    if (activity2.startOffset == 0L) {
                        try {
                            // The lookup runs only above API 23 with WRITE_EXTERNAL_STORAGE
                            // granted (0 is PERMISSION_GRANTED); otherwise startOffset stays 0.
                            if (Build.VERSION.SDK_INT > 23
                                    && activity2.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                                ContentResolver contentResolver = activity2.self.getContentResolver();
                                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                String[] args = {path};
                                Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "_data=?", args, "title ASC");
                                if (cursor != null) {
                                    // If several MediaStore rows share the path, the last row's
                                    // _id is kept.
                                    while (cursor.moveToNext()) {
                                        activity2.startOffset = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                    }
                                    cursor.close();
                                }
                            }
                        } catch (IllegalArgumentException e2) {
                            e2.printStackTrace();
                        }

                        activity2.buildVideoList(file, path, endOffset);
                    } else {
                        activity2.buildVideoList(file, path, endOffset);
                    }
                }
                return null;

            case 2:
                // Hides the progress overlay and does nothing more.
                RelativeLayout relativeLayout = (RelativeLayout) this.activity.binding.progressLayout;
                relativeLayout.setVisibility(View.GONE);
                return null;
            default:
                SplashScreenActivity activity3 = this.activity;
                RelativeLayout relativeLayout3 = (RelativeLayout) activity3.binding.progressLayout;
                relativeLayout3.setVisibility(View.GONE);
                // Same as case 2, and also marks the resume as handled: onPostResume moves on. When the
                // ad closed while the splash was already resumed, it moves on here.
                activity3.isResumeHandled = true;
                if (activity3.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    SplashScreenActivity.navigateAfterSplash(activity3);
                }
                return null;
        }

    }

    public SplashTask(SplashScreenActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
