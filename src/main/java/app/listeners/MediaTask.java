/*
 * A no-argument task bound to MainActivity whose work is picked by type. Type 0 reads the videos
 * with a positive duration from MediaStore, oldest modification first. It turns each row into a
 * FolderItem, hands the list to a MainActivityCallback, then logs how long it took. Type 1 caches
 * an interstitial ad chosen by a remote config value, type 2 only logs an offline message, and any
 * other value hides the binding's container. invoke returns null in every case.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.dev.bytes.adsmanager.ADUnitPlacements;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import java.util.ArrayList;

import app.model.FolderItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MediaTask implements Function0 {
    public final MainActivity activity;
    public final int type;

    @Override
    public final Object invoke() {
        Object obj;
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                // mainActivity.activity must be non-null, since checkNotNullParameter throws
                // before any query is made.
                Context context = mainActivity.activity;
                MainActivityCallback mainActivityCallback = new MainActivityCallback(mainActivity, 1);
                Intrinsics.checkNotNullParameter(context, "context");
                long startMark = System.nanoTime();
                Cursor cursor = null;
                try {
                    ArrayList arrayList = new ArrayList();
                    arrayList.clear();
                    // bucket_display_name and bucket_id are projected only on API 29 and up. The
                    // loop below never reads them, so both projections yield the same items.
                    String[] strArr = Build.VERSION.SDK_INT >= 29 ? new String[]{"_id", "title", "_data", "_size", "duration", "date_modified", "artist", "album", "_display_name", "bucket_display_name", "bucket_id"} : new String[]{"_id", "title", "_data", "_size", "duration", "date_modified", "artist", "album", "_display_name"};
                    Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    cursor = context.getContentResolver().query(contentUri, strArr, "duration> 0", null, "date_modified ASC");
                    // A null cursor returns at once: the callback is not called and the timing
                    // line is not logged.
                    if (cursor == null) {
                        return null;
                    }
                    // moveToFirst on an empty cursor leaves it after the last row, so an empty
                    // result skips the loop and the callback gets an empty list.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        FolderItem folderItem = new FolderItem();
                        folderItem.videoId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        folderItem.displayName = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        try {
                            String sizeString = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                            Intrinsics.checkNotNullExpressionValue(sizeString, "cursor.getString(cursor.\u2026aStore.Video.Media.SIZE))");
                            // A null or non-numeric size is ignored, and the item keeps its default
                            // size.
                            folderItem.size = Long.parseLong(sizeString);
                        } catch (Exception unused) {
                        }
                        try {
                            // A duration that cannot be read leaves the item's default value.
                            folderItem.duration = cursor.getLong(cursor.getColumnIndex("duration"));
                        } catch (Exception unused) {
                        }
                        folderItem.path = cursor.getString(cursor.getColumnIndex("_data"));
                        folderItem.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                        arrayList.add(folderItem);
                        cursor.moveToNext();
                    }
                    // The callback runs only after the whole cursor has been read. Any exception
                    // while reading skips it, is logged when it has a message, and the cursor is
                    // still closed in finally.
                    mainActivityCallback.invoke(arrayList);
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (message != null) {
                        Log.e("-->", message);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Elapsed time since startMark
                long elapsedMillis = (System.nanoTime() - startMark) / 1000000L;
                String str = "t-->" + elapsedMillis + "ms";
                Log.e("-->", str);
                return null;
            case 1:
                obj = MainActivity.requestCode;
                mainActivity.getClass();
                // An ads_cache_id_type of 1 caches INTER_AM and 2 caches INTER_AM_NEW; any other
                // value caches nothing. The value is fetched a second time when it is not 1.
                if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 1L) {
                    mainActivity.cacheInterstitialAd(ADUnitPlacements.INTER_AM);
                } else if (FirebaseRemoteConfig.getInstance().getLong("ads_cache_id_type") == 2L) {
                    mainActivity.cacheInterstitialAd(ADUnitPlacements.INTER_AM_NEW);
                }
                break;
            case 2:
                obj = MainActivity.requestCode;
                mainActivity.getClass();
                Log.d("MainActivityTag", "offline: ");
                break;
            default:
                ((RelativeLayout) mainActivity.binding.container).setVisibility(View.GONE);
                break;
        }
        return null;
    }

    public MediaTask(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }
}
