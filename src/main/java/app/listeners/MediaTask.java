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
import s6.p3_2;

/**
 * One task type per constructor value. Type 0 loads videos from MediaStore. Type 1 caches an
 * interstitial. Type 2 only logs. Any other value hides the container. Every branch returns null.
 */
public final class MediaTask implements y9.a_2 {
    public final MainActivity activity;
    public final int type;

    @Override
    public final Object i() {
        Object obj;
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                Context context = mainActivity.activity;
                MainActivityCallback mainActivityCallback = new MainActivityCallback(mainActivity, 1);
                z9.e_2.i(context, "context");
                long startMark = ga.d.a();
                Cursor cursor = null;
                try {
                    ArrayList arrayList = new ArrayList();
                    arrayList.clear();
                    // From API 29 the projection adds the bucket columns. The loop reads only
                    // columns that are in both lists.
                    String[] strArr = Build.VERSION.SDK_INT >= 29 ? new String[]{"_id", "title", "_data", "_size", "duration", "date_modified", "artist", "album", "_display_name", "bucket_display_name", "bucket_id"} : new String[]{"_id", "title", "_data", "_size", "duration", "date_modified", "artist", "album", "_display_name"};
                    Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Only rows with a positive duration are returned, ordered oldest modification
                    // first. The callback receives the list in this order.
                    cursor = context.getContentResolver().query(contentUri, strArr, "duration> 0", null, "date_modified ASC");
                    if (cursor == null) {
                        // A null cursor ends the task here, so neither the callback nor the timing
                        // log runs.
                        return null;
                    }
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        FolderItem folderItem = new FolderItem();
                        folderItem.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        folderItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        String sizeString = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                        z9.e_2.h(sizeString, "cursor.getString(cursor.\u2026aStore.Video.Media.SIZE))");
                        // A null or non-numeric size throws here. The outer catch then drops every
                        // row, and the callback is never called.
                        folderItem.size = Long.parseLong(sizeString);
                        try {
                            // A failed duration read is ignored, and the item keeps its default
                            // duration.
                            folderItem.duration = cursor.getLong(cursor.getColumnIndex("duration"));
                        } catch (Exception unused) {
                        }
                        folderItem.path = cursor.getString(cursor.getColumnIndex("_data"));
                        folderItem.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                        arrayList.add(folderItem);
                        cursor.moveToNext();
                    }
                    // The callback receives the list only after every row has been read without
                    // error.
                    mainActivityCallback.c(arrayList);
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
                // Elapsed time since startMark, as an encoded duration
                long now = ga.d.a();
                long elapsed;
                // This is true only when startMark is Long.MAX_VALUE or Long.MIN_VALUE, because
                // MIN_VALUE - 1 wraps to MAX_VALUE.
                if ((1L | startMark - 1L) == Long.MAX_VALUE) {
                    long infinite = p3_2.R(startMark, ga.c_2.DAYS);
                    int durationCompanion = ga.a_2.B;
                    // This negates the value held above the lowest bit and keeps that lowest bit
                    // unchanged.
                    elapsed = (-(infinite >> 1) << 1) + ((int) infinite & 1);
                    int durationUnitCompanion = ga.b_2.a;
                } else {
                    long difference = now - startMark;
                    // The subtraction overflowed when now and startMark differ in sign and the
                    // result's sign differs from now.
                    if (((difference ^ now) & ~(difference ^ startMark)) < 0L) {
                        // The subtraction overflowed: sum the millisecond and nanosecond parts separately
                        long million = 1000000;
                        // For example, now 3,500,000 and start 1,200,000 give millisPart 2 and
                        // nanosPart 300,000.
                        long millisPart = now / million - startMark / million;
                        long nanosPart = now % million - startMark % million;
                        int durationCompanion = ga.a_2.B;
                        elapsed = p3_2.R(millisPart, ga.c_2.MILLISECONDS);
                        long nanosDuration = p3_2.R(nanosPart, ga.c_2.NANOSECONDS);
                        if (ga.a_2.c(elapsed)) {
                            if (ga.a_2.c(nanosDuration) && (nanosDuration ^ elapsed) < 0L) {
                                // Combining two values of opposite sign that the check above flags
                                // is rejected here.
                                throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
                            }
                        } else if (ga.a_2.c(nanosDuration)) {
                            elapsed = nanosDuration;
                        } else {
                            // The lowest bit is a unit flag. Values are added directly only when
                            // both flags match.
                            int unitBit = (int) elapsed & 1;
                            if (unitBit == ((int) nanosDuration & 1)) {
                                long sum = (nanosDuration >> 1) + (elapsed >> 1);
                                if (unitBit == 0) {
                                    // A sum with flag 0 that fits the range is stored shifted left
                                    // with flag 0. A larger sum is divided by a million first.
                                    if (new ca.f_2(-4611686018426999999L, 4611686018426999999L).c(sum)) {
                                        elapsed = sum << 1;
                                        int durationUnitCompanion = ga.b_2.a;
                                    } else {
                                        elapsed = p3_2.o(sum / million);
                                    }
                                } else if (new ca.f_2(-4611686018426L, 4611686018426L).c(sum)) {
                                    // With flag 1 the sum is multiplied by a million and stored
                                    // with flag 0. For example, 5 gives 5,000,000, stored as
                                    // 10,000,000.
                                    elapsed = sum * million << 1;
                                    int durationUnitCompanion = ga.b_2.a;
                                } else {
                                    elapsed = p3_2.o(p7.f_2.i(sum));
                                }
                            } else {
                                // When the flags differ, the operand with flag 1 is always passed
                                // first.
                                elapsed = unitBit == 1 ? ga.a_2.a(elapsed >> 1, nanosDuration >> 1)
                                        : ga.a_2.a(nanosDuration >> 1, elapsed >> 1);
                            }
                        }
                    } else {
                        int durationCompanion = ga.a_2.B;
                        elapsed = p3_2.R(difference, ga.c_2.NANOSECONDS);
                    }
                }
                // This is logged under the tag "-->" with the prefix "t-->".
                String str = "t-->" + ga.a_2.e(elapsed);
                z9.e_2.i(str, "<this>");
                Log.e("-->", str);
                return null;
            case 1:
                obj = MainActivity.requestCode;
                mainActivity.getClass();
                if (m8.c_2.b().c("ads_cache_id_type") == 1L) {
                    mainActivity.cacheInterstitialAd(ADUnitPlacements.INTER_AM);
                } else if (m8.c_2.b().c("ads_cache_id_type") == 2L) {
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
