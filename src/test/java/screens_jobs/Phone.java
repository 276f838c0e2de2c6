package screens_jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The host's part for these tests: real files with their MediaStore rows, time, the app's start. */
public final class Phone {
    public static Application app;
    public static File MOVIES;

    public static void mediaStore(String... names) throws Exception {
        app = RuntimeEnvironment.getApplication();
        MOVIES = new File(app.getFilesDir(), "storage/emulated/0/Movies");
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStoreProvider.AUTHORITY);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS");
        MOVIES.mkdirs();
        for (File old : MOVIES.listFiles()) old.delete();
        time = 1_700_000_000L;
        for (String name : names) video(new File(MOVIES, name), "Movies");
    }

    private static long time = 1_700_000_000L;

    /** A real file of 2 KB and its MediaStore row, in the folder (bucket) given. */
    public static void video(File file, String bucket) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Video.Media.TITLE, file.getName());
        row.put(MediaStore.Video.Media.SIZE, file.length());
        row.put(MediaStore.Video.Media.DURATION, 60_000L);
        row.put(MediaStore.Video.Media.DATE_ADDED, time);
        row.put(MediaStore.Video.Media.DATE_MODIFIED, time++);
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket);
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** The phone is online: a network with internet (the main screen loads its interstitial only then). */
    public static void online() {
        android.net.ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), internet);
    }

    /**
     * The user's tap on an API 29 phone, for the app's own pre-R branches: Robolectric runs SDK 35
     * alone here, and the tests share the JVM, so 35 comes back at once.
     */
    public static void onApi29(Runnable tap) {
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 29);
        try {
            tap.run();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** The app's clock moves on while its background threads get real time. */
    public static void run(int quarterSeconds) {
        for (int i = 0; i < quarterSeconds; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(12);
        return main;
    }

    /** Main screen → a tab → a tap on its list's row: the intent the app sends. */
    public static Intent tapRow(MainActivity main, int tab, int listId, int row) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        run(4);
        RecyclerView list = main.findViewById(listId);
        // The app's scan runs on background threads: wait for the row, as a user would.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= row); i++) run(1);
        layout(list);
        // A native ad row (the ads stand-in's blank ad, once cached) opens nothing: the next row is tapped.
        Intent next = null;
        for (int r = row; next == null && r < list.getAdapter().getItemCount(); r++) {
            list.findViewHolderForAdapterPosition(r).itemView.performClick();
            run(1);
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run(4);
        return activity;
    }

    /**
     * The system's consent screen, opened by the app's MediaStore delete or write request (the
     * PendingIntent of the MediaStore stand-in): the user taps Allow, the system deletes what a
     * delete request names, and the answer goes back to the activity that sent the request. Returns the consent screen's intent.
     */
    public static Intent allow(Activity activity) {
        Intent consent = shadowOf(app).getNextStartedActivity();
        if ("create_delete_request".equals(consent.getAction())) {
            // The system deletes what the user allowed: each file and its MediaStore row.
            android.content.ClipData uris = consent.getParcelableExtra("clip_data");
            for (int i = 0; i < uris.getItemCount(); i++) {
                android.net.Uri uri = uris.getItemAt(i).getUri();
                try (android.database.Cursor row = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                    if (row.moveToFirst()) new File(row.getString(0)).delete();
                }
                app.getContentResolver().delete(uri, null, null);
            }
        }
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        run(4);
        return consent;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
