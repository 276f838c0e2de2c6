/*
 * Static Android helpers for a video player. They cover saved playback positions, date headers for
 * video lists, wrapping list indexes, duration and file-name formatting, walking a document tree
 * by path, and share, rename, scan and property-dialog actions. The two property dialogs build
 * their text from getFileNameWithoutExtension, getFileExtension and formatDuration. renameVideo
 * ends by chaining launchMediaScan and scanMediaFile. Shared state comes from outside:
 * getSavedPosition reads the static progressPrefs of VideoPlayerActivity, and the share methods
 * replace the process-wide StrictMode VM policy. The second half of the class only delegates to
 * the first under other names.
 */
package app.gesture;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.PlaylistVideosActivity;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;

import app.db.wrap.MediaScanTask;
import app.folder.AndroidApiHelper;
import app.folders.VideoFilesAdapter;
import app.listeners.DialogDismissClickListener;
import app.ads2.PrefsManager;

import app.model.FolderItem;
import app.model.VideoFolder;
import app.model.VideoItem;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

/**
 * The class is abstract and its constructor hands ContextWrapper a null base context, so an
 * instance holds no usable context; each method is static and takes its Context or Activity from
 * the caller.
 */
public abstract class VideoUtils extends ContextWrapper {
    public static final int DEFAULT_INDEX = 0;

    protected VideoUtils() {
        super(null);
    }

    /**
     * Only a view that is currently clickable is touched: it becomes unclickable and a
     * ClickableRunnable is posted on it after j milliseconds. A view that is already unclickable
     * is left alone, so taps during the wait post nothing more.
     */
    public static void disableClickTemporarily(View view, long j) {
        if (view.isClickable()) {
            view.setClickable(false);
            view.postDelayed(new ClickableRunnable(view, 1), j);
        }
    }

    /**
     * Returns the stored position as text, or "0" when VideoPlayerActivity has not yet set its
     * progress preferences or when i is anything but 1. The lookup key is formed from the
     * "CurrentPositionOf" prefix and the id of the item at index, and a missing key also yields
     * "0". index must be valid for the list once both checks pass.
     */
    public static String getSavedPosition(ArrayList<VideoItem> arrayList, int i, int index) {
        SharedPreferences progressPrefs = VideoPlayerActivity.progressPrefs;
        if (progressPrefs == null) {
            return String.valueOf(0);
        }
        if (i != 1) {
            return String.valueOf(0);
        }
        StringBuilder key = android.support.v4.media.d.i("CurrentPositionOf");
        key.append(arrayList.get(index).id);
        return progressPrefs.getString(key.toString(), "0");
    }

    /**
     * Scales 20 by the screen's physical horizontal dpi over the 160 dpi baseline rather than by
     * logical density, then rounds; an xdpi of 320 gives 40 px and 441 gives Math.round(55.125) =
     * 55.
     */
    public static int dp20ToPx(Context context) {
        return Math.round((context.getResources().getDisplayMetrics().xdpi / 160.0f) * 20);
    }

    /**
     * Splits on "/" and resolves from the fourth segment on: "/storage/X/Movies/clip.mp4" splits
     * into "", "storage", "X", "Movies", "clip.mp4", so Movies and then clip.mp4 are looked up
     * under the given node. A path of three segments or fewer returns the given node itself.
     */
    public static DocumentFile findNavNode(String str, DocumentFile aVar) {
        String[] split = str.split("/");
        return split.length > 3 ? findChild3(aVar, split) : aVar;
    }

    // Walks the path segments from the fourth one on, stopping once a segment is not found.
    private static DocumentFile findChild3(DocumentFile aVar, String[] strArr) {
        // The fourth segment is resolved before the loop, so a miss at the first step returns null
        // at once.
        DocumentFile node = aVar.findFile(strArr[3]);
        if (node == null) {
            return null;
        }
        // Indexes up to 3 are skipped; each later segment is searched under the previous result.
        // Once a lookup returns null, the next pass breaks and null is returned.
        for (int i = 0; i < strArr.length; i++) {
            if (i > 3) {
                if (node == null) {
                    break;
                }
                node = node.findFile(strArr[i]);
            }
        }
        return node;
    }

    /**
     * Takes everything from the last dot of the absolute path, dot included: "/m/clip.mp4" gives
     * ".mp4". The search spans the whole path, so "/m/v.1/clip" yields ".1/clip". A path with no
     * dot makes substring(-1) throw StringIndexOutOfBoundsException to the caller.
     */
    public static String getFileExtension(File file) {
        String absolutePath = file.getAbsolutePath();
        return absolutePath.substring(absolutePath.lastIndexOf("."));
    }

    /**
     * SENDTO with a bare "mailto:" Uri limits the handlers to email apps, and the recipient and
     * subject travel as extras. With no handler, ActivityNotFoundException reaches the caller.
     */
    public static void sendFeedbackEmail(AppCompatActivity activity) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@videoapp.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Feedback for Video Player");
        activity.startActivity(intent);
    }

    // Inserts a header item before each run of videos that share the same day.
    public static ArrayList<VideoItem> addDateHeaders(ArrayList<VideoItem> arrayList) {
        ArrayList<VideoItem> result = new ArrayList<>();
        String str = "";
        // Only consecutive items are grouped: a header goes in whenever an item's day differs from
        // the previous item's. The first item always gets one because the tracker starts empty,
        // and an unsorted list repeats headers for a day. Every input item has isHeader reset to
        // false, so the caller's objects change; an empty list returns an empty list.
        for (VideoItem videoItem : arrayList) {
            videoItem.isHeader = false;
            long timestamp = videoItem.dateAdded;
            Function1 dateFormats = ExtFunctionsKt.onSuccessCallback;
            // dateAdded is read as seconds since the epoch, multiplied by 1000 and formatted in
            // the default time zone, so the device's zone decides where one day ends.
            String format = new SimpleDateFormat("dd-MM-yyyy").format(Long.valueOf(timestamp * 1000));
            if (!TextUtils.equals(str, format)) {
                // The header copies the timestamp of the first video in its run.
                VideoItem header = new VideoItem(0, timestamp, 0L, 0L, "dateHeader", "dateHeader$$$");
                header.isHeader = true;
                header.skipInPlaylist = true;
                result.add(header);
                str = format;
            }
            result.add(videoItem);
        }
        return result;
    }

    /**
     * Cuts the name at its last dot: "clip.final.mp4" gives "clip.final". A name without a dot
     * makes substring(0, -1) throw; the exception is printed and the full name, already held in
     * str, is returned.
     */
    public static String getFileNameWithoutExtension(File file) {
        String str = "";
        try {
            str = file.getName();
            str = str.substring(0, str.lastIndexOf("."));
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * The view's window token names the window whose keyboard is hidden, so a detached view has no
     * token to pass; flag 0 asks for no special hide behavior.
     */
    public static void hideKeyboard(View view, Context context) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The market scheme targets the store app. When no activity handles it, the
     * ActivityNotFoundException switches to the https store page for the same package name, and a
     * failure there is not caught.
     */
    public static void openPlayStore(AppCompatActivity activity) {
        try {
            Uri parse = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (ActivityNotFoundException e) {
            StringBuilder storeUrl = android.support.v4.media.d.i("https://play.google.com/store/apps/details?id=");
            storeUrl.append(activity.getPackageName());
            Uri webUri = Uri.parse(storeUrl.toString());
            activity.startActivity(new Intent("android.intent.action.VIEW", webUri));
        }
    }

    public static boolean isServiceRunning(Context context) {
        // Compares only class names against BackgroundService and returns true at the first match,
        // false after the whole list.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (BackgroundService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Triple carries the adapter position first, the File second and the new display name
     * third. The MediaStore Uri stays null when the adapter has no items or the position is past
     * the last index; only the upper bound is checked. The content update runs only on API 30 and
     * above. Below that, the try still shows "Renamed", renames the adapter row and starts a scan.
     */
    public static void renameVideo(FragmentActivity activity, Triple request, VideoFilesAdapter videoFilesAdapter) {
        int i = (Integer) request.getFirst();
        String str = (String) request.getThird();
        Uri uri = null;
        ArrayList arrayList = videoFilesAdapter.items;
        if (!(arrayList == null || arrayList.size() <= 0 || i > videoFilesAdapter.items.size() - 1)) {
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ((VideoItem) videoFilesAdapter.items.get(i)).id);
        }
        // An exception from the update or the adapter rename is printed and shown as "Rename
        // failed", skipping the scan thread.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", str);
            contentValues.put("mime_type", "video/*");
            if (Build.VERSION.SDK_INT >= 30) {
                AndroidApiHelper.updateContent(activity.getContentResolver(), uri, contentValues);
            }
            Toast.makeText(activity, "Renamed", 0).show();
            videoFilesAdapter.renameItem(str, i);
            launchMediaScan(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Rename failed", 0).show();
        }
        // Runs after success and failure alike, using the File from the Triple's second slot.
        scanMediaFile(activity, (File) request.getSecond());
    }

    /**
     * The scan request goes out as a broadcast sent through the application context rather than
     * the passed context.
     */
    public static void scanMediaFile(Context context, File file) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * The first card gets colorPrimary and the other three card_unselected, so callers pass the
     * selected card first.
     */
    public static void updateCardColors(Context context, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4) {
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        cardView2.setCardBackgroundColor(context.getResources().getColor(R.color.card_unselected));
        cardView3.setCardBackgroundColor(context.getResources().getColor(R.color.card_unselected));
        cardView4.setCardBackgroundColor(context.getResources().getColor(R.color.card_unselected));
    }

    /**
     * Steps forward when z is true and back otherwise, wrapping at both ends: with five items, 4
     * forward gives 0 and 0 back gives 4. On an empty list, stepping forward from 0 gives 0 and
     * stepping back gives -1.
     */
    public static int getNextIndex(int i, ArrayList<VideoItem> arrayList, boolean z) {
        if (z) {
            int next = i + 1;
            return next > arrayList.size() - 1 ? 0 : next;
        }
        int previous = i - 1;
        return previous < 0 ? arrayList.size() - 1 : previous;
    }

    public static void shareVideoFile(FragmentActivity activity, String str) {
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            File file = new File(str);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            intent.setType("video/*");
            activity.startActivity(Intent.createChooser(intent, "Share video via..."));
            // Written only after the chooser starts without throwing; on any exception it is
            // printed and this preference is left unchanged.
            PrefsManager.getInstance(activity.getApplicationContext()).putBoolean("showAOAd", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the count and resets the VM policy before the empty check, so an empty list still
     * changes the policy and then returns without sharing. context is cast to Activity, so any
     * other context throws ClassCastException.
     */
    public static final void shareVideos(Context context, ArrayList<Uri> arrayList) {
        Log.d("UtilsClassTag", android.support.v4.media.d.i("shareUris: ").append(arrayList.size()).toString());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        String str = "video/*";
        if (arrayList.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        try {
            // The calling package and activity go under the same extra keys ShareCompat uses; a
            // failure reading the package name is printed and the build continues.
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) context;
        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", activity.getComponentName());
        intent.addFlags(524289);
        intent.setType(str);
        // One Uri goes out as SEND with a single stream, and two or more as SEND_MULTIPLE with the
        // whole list.
        if (arrayList.size() == 1) {
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(0));
        } else {
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        }
        Intent chooser = Intent.createChooser(intent, "Share video via");
        // The screen that shares stays as it is under the chooser: no user-leaving hint for it.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // Started for a result with request code 5000, so the outcome comes back to this
        // activity's onActivityResult under that code.
        activity.startActivityForResult(chooser, 5000);
    }

    /**
     * Only the first Uri of uriList is shared, whatever i is; i only picks the item whose path
     * must be non-null. An empty video list does nothing. A bad index or any other failure inside
     * the try is printed and ignored. uriList is copied before use.
     */
    public static void shareSingleVideo(ArrayList<VideoItem> arrayList, int i, FragmentActivity activity, ArrayList<Uri> uriList) {
        if (arrayList.size() > 0) {
            try {
                ArrayList uris = new ArrayList(uriList);
                if (arrayList.get(i).getPath() != null && uris.size() > 0) {
                    ShareCompat.IntentBuilder shareIntentBuilder = new ShareCompat.IntentBuilder(activity);
                    Uri uri = (Uri) uris.get(0);
                    if (uri != null) {
                        shareIntentBuilder.setStream(uri);
                    }
                    shareIntentBuilder.setType("video/*");
                    shareIntentBuilder.setSubject("Video Player");
                    shareIntentBuilder.setChooserTitle("Share video via...");
                    shareIntentBuilder.startChooser();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same dialog as showVideoProperties for a playlist entry, without the missing-date
     * fallback. The single index i picks both the folder in arrayList and the video inside that
     * folder's list. str is the size in bytes as decimal text and d the length in milliseconds; a
     * non-numeric str makes Long.parseLong throw before the dialog appears.
     */
    public static void showPlaylistVideoProperties(PlaylistVideosActivity playlistVideosActivity, int i, String str, double d, ArrayList<VideoFolder> arrayList) {
        AlertDialog create = new AlertDialog.Builder(playlistVideosActivity, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = playlistVideosActivity.getLayoutInflater();
        // With cancel disabled, back presses and outside taps leave it open, so the OK button's
        // listener is the way to close it.
        create.setCancelable(false);
        View inflate = layoutInflater.inflate(R.layout.properties_dialog, null);
        ((Button) inflate.findViewById(R.id.btnOkProp)).setOnClickListener(new DialogDismissClickListener(create, 14));
        TextView textView = (TextView) inflate.findViewById(R.id.tvFileName);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvFilePath);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tvFileSize);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tvFileLength);
        TextView textView5 = (TextView) inflate.findViewById(R.id.tvFileFormat);
        TextView textView6 = (TextView) inflate.findViewById(R.id.tvFileResolution);
        TextView textView7 = (TextView) inflate.findViewById(R.id.tvDate);
        StringBuilder sb = new StringBuilder();
        sb.append("Title: ");
        File file = new File(((FolderItem) arrayList.get(i).videos.get(i)).path);
        sb.append(getFileNameWithoutExtension(file));
        String titleText = sb.toString();
        String videoPath = ((FolderItem) arrayList.get(i).videos.get(i)).path;
        // Only the parent directory is shown, the text before the last slash: "/m/clip.mp4" gives
        // "/m".
        String substring = videoPath.substring(0, videoPath.lastIndexOf("/"));
        StringBuilder pathBuilder = android.support.v4.media.d.i("Path: ");
        pathBuilder.append(substring);
        String pathText = pathBuilder.toString();
        StringBuilder sizeBuilder = android.support.v4.media.d.i("Size: ");
        sizeBuilder.append(Formatter.formatFileSize(playlistVideosActivity, Long.parseLong(str)));
        String sizeText = sizeBuilder.toString();
        StringBuilder lengthBuilder = android.support.v4.media.d.i("Length: ");
        lengthBuilder.append(formatDuration((long) d));
        String lengthText = lengthBuilder.toString();
        StringBuilder formatBuilder = android.support.v4.media.d.i("Format: ");
        formatBuilder.append(getFileExtension(new File(((FolderItem) arrayList.get(i).videos.get(i)).path)));
        String formatText = formatBuilder.toString();
        // The retriever opens the file to read two dimension values, printed as first x second.
        // release runs after both reads, and a release failure is printed without stopping the
        // dialog.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(((FolderItem) arrayList.get(i).videos.get(i)).path);
        String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
        StringBuilder resolutionBuilder = new StringBuilder();
        resolutionBuilder.append("Resolution: ");
        resolutionBuilder.append(mediaMetadataRetriever.extractMetadata(18));
        resolutionBuilder.append(" x ");
        resolutionBuilder.append(extractMetadata);
        String resolutionText = resolutionBuilder.toString();
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeStamp = ((FolderItem) arrayList.get(i).videos.get(i)).dateAdded;
        StringBuilder dateBuilder = android.support.v4.media.d.i("Date: ");
        dateBuilder.append(ExtFunctionsKt.formatDate(timeStamp));
        String dateText = dateBuilder.toString();
        textView.setText(titleText);
        textView2.setText(pathText);
        textView3.setText(sizeText);
        textView4.setText(lengthText);
        textView5.setText(formatText);
        textView6.setText(resolutionText);
        textView7.setText(dateText);
        create.setView(inflate);
        create.show();
    }

    /**
     * Fills the properties dialog for the video at index i: title and format come from
     * getFileNameWithoutExtension and getFileExtension, and length from formatDuration. str holds
     * the size in bytes as decimal text, formatted by Formatter.formatFileSize; d is the duration
     * in milliseconds, truncated to long.
     */
    public static void showVideoProperties(FragmentActivity activity, int i, String str, double d, ArrayList<VideoItem> arrayList) {
        AlertDialog create = new AlertDialog.Builder(activity, R.style.Style_Dialog_Rounded_Corner).create();
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        create.setCancelable(false);
        View inflate = layoutInflater.inflate(R.layout.properties_dialog, null);
        ((Button) inflate.findViewById(R.id.btnOkProp)).setOnClickListener(new DialogDismissClickListener(create, 13));
        TextView textView = (TextView) inflate.findViewById(R.id.tvFileName);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvFilePath);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tvFileSize);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tvFileLength);
        TextView textView5 = (TextView) inflate.findViewById(R.id.tvFileFormat);
        TextView textView6 = (TextView) inflate.findViewById(R.id.tvFileResolution);
        TextView textView7 = (TextView) inflate.findViewById(R.id.tvDate);
        StringBuilder sb = new StringBuilder();
        sb.append("Title: ");
        sb.append(getFileNameWithoutExtension(new File(arrayList.get(i).getPath())));
        String titleText = sb.toString();
        String b = arrayList.get(i).getPath();
        String substring = b.substring(0, b.lastIndexOf("/"));
        StringBuilder pathBuilder = android.support.v4.media.d.i("Path: ");
        pathBuilder.append(substring);
        String pathText = pathBuilder.toString();
        StringBuilder sizeBuilder = android.support.v4.media.d.i("Size: ");
        sizeBuilder.append(Formatter.formatFileSize(activity, Long.parseLong(str)));
        String sizeText = sizeBuilder.toString();
        StringBuilder lengthBuilder = android.support.v4.media.d.i("Length: ");
        lengthBuilder.append(formatDuration((long) d));
        String lengthText = lengthBuilder.toString();
        StringBuilder formatBuilder = android.support.v4.media.d.i("Format: ");
        formatBuilder.append(getFileExtension(new File(arrayList.get(i).getPath())));
        String formatText = formatBuilder.toString();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(arrayList.get(i).getPath());
        String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
        StringBuilder resolutionBuilder = new StringBuilder();
        resolutionBuilder.append("Resolution: ");
        resolutionBuilder.append(mediaMetadataRetriever.extractMetadata(18));
        resolutionBuilder.append(" x ");
        resolutionBuilder.append(extractMetadata);
        String resolutionText = resolutionBuilder.toString();
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timestamp = arrayList.get(i).dateAdded;
        String dateText;
        // Without a stored date, today's date is shown.
        if (timestamp < 1) {
            // Today's date uses the dd-MMM-yyyy pattern here, while a stored date goes through
            // formatDate.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            dateText = android.support.v4.media.d.i("Date: ").append(dateFormat.format(new Date(timeInMillis))).toString();
        } else {
            dateText = android.support.v4.media.d.i("Date: ").append(ExtFunctionsKt.formatDate(timestamp)).toString();
        }
        textView.setText(titleText);
        textView2.setText(pathText);
        textView3.setText(sizeText);
        textView4.setText(lengthText);
        textView5.setText(formatText);
        textView6.setText(resolutionText);
        textView7.setText(dateText);
        create.setView(inflate);
        create.show();
    }

    /**
     * Starts BackgroundService with the "ActionShowNotification" action and forwards z unchanged
     * under "ResumeChecked".
     */
    public static void showPlaybackNotification(int z, Context context) {
        Intent intent = new Intent(context, BackgroundService.class);
        intent.putExtra("ResumeChecked", z);
        intent.setAction("ActionShowNotification");
        context.startService(intent);
    }

    /**
     * context is cast to Activity to reach its window, so it must be one. i is a color resource id
     * for the status bar, and the navigation bar gets colorTransparent.
     */
    public static void setStatusBarStyle(Context context, int i, boolean lightStatusBars) {
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        // Clear the translucent status flag and let the window draw the system bar backgrounds.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(context, i));
        window.setNavigationBarColor(ContextCompat.getColor(context, R.color.colorTransparent));
        // When lightStatusBars is true, dark status bar icons are requested to suit a light color
        // i; when false, light icons are requested.
        Window window2 = activity.getWindow();
        activity.getWindow().getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        // Picks the insets controller for the running API level to set the status bar icon appearance.
        new WindowInsetsControllerCompat(window2, window2.getDecorView()).setAppearanceLightStatusBars(lightStatusBars);
    }

    /**
     * Shows minutes and seconds under an hour and hours, minutes and seconds otherwise. 125000 ms
     * gives minutes 2 and seconds 5, "02:05". 3725000 ms has hours 1, so 3725 seconds split into
     * "01:02:05". The modulo on minutes has no effect, since that branch runs only below 3600000
     * ms, where minutes stay under 60.
     */
    public static String formatDuration(long duration) {
        int i = (int) duration;
        int totalSeconds = i / 1000;
        int hours = i / 3600000;
        int minutes = (i / 60000) % 60000;
        int seconds = (i % 60000) / 1000;
        return hours > 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(totalSeconds / 3600), Integer.valueOf((totalSeconds % 3600) / 60), Integer.valueOf(totalSeconds % 60), Locale.US}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
    }

    /**
     * Each call starts a new thread running MediaScanTask, so the caller never waits and repeated
     * calls may overlap.
     */
    public static void launchMediaScan(Context context) {
        new Thread(new MediaScanTask(context, 11)).start();
    }

    /**
     * Decides by substring only: "/storage/emulated/0/Movies" is not physical, and any path
     * lacking "emulated" is.
     */
    public static boolean isPhysicalPath(String str) {
        return !str.contains("emulated");
    }

    // Other names callers use for the helpers above.

    public static void notifyChanged(Context context) {
        // Both names start a new MediaScanTask thread per call, as launchMediaScan does.
        launchMediaScan(context);
    }

    public static void notifyMediaChanged(Context context) {
        launchMediaScan(context);
    }

    public static void setStatusBarColor(Context context, int i, boolean lightStatusBars) {
        setStatusBarStyle(context, i, lightStatusBars);
    }

    /**
     * These three lookups share findNavNode's rule that a path of three or fewer segments returns
     * node itself.
     */
    public static DocumentFile findDocument(String str, DocumentFile node) {
        return findNavNode(str, node);
    }

    public static DocumentFile findByName(String str, DocumentFile node) {
        return findNavNode(str, node);
    }

    public static DocumentFile findDocumentFile(String str, DocumentFile node) {
        return findNavNode(str, node);
    }

    /**
     * Same "0" fallbacks and index precondition as getSavedPosition.
     */
    public static String getResumePosition(ArrayList<VideoItem> arrayList, int i, int index) {
        return getSavedPosition(arrayList, i, index);
    }

    public static String getFileName(File file) {
        return getFileNameWithoutExtension(file);
    }

    public static String getDisplayName(File file) {
        return getFileNameWithoutExtension(file);
    }

    /**
     * Same run-based grouping, and the passed items still have isHeader reset.
     */
    public static ArrayList<VideoItem> groupByDate(ArrayList<VideoItem> arrayList) {
        return addDateHeaders(arrayList);
    }

    public static void prepareView(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void handleClick(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void sendFeedback(AppCompatActivity activity) {
        sendFeedbackEmail(activity);
    }

    public static void rateApp(AppCompatActivity activity) {
        openPlayStore(activity);
    }

    public static void shareFiles(Context context, ArrayList<Uri> arrayList) {
        shareVideos(context, arrayList);
    }

    /**
     * Both resume-named methods only start the notification action in BackgroundService, with z
     * passed on unchanged.
     */
    public static void setResumeMode(int z, Context context) {
        showPlaybackNotification(z, context);
    }

    public static void applyResumeSetting(int z, Context context) {
        showPlaybackNotification(z, context);
    }

    public static void scanFile(Context context, File file) {
        scanMediaFile(context, file);
    }

    public static int getAdjacentIndex(int i, ArrayList<VideoItem> arrayList, boolean z) {
        return getNextIndex(i, arrayList, z);
    }

    /**
     * Runs renameVideo unchanged, including its API 30 check and the final scan broadcast.
     */
    public static void requestSdCardRename(FragmentActivity activity, Triple request, VideoFilesAdapter videoFilesAdapter) {
        renameVideo(activity, request, videoFilesAdapter);
    }
}
