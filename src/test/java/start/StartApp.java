/*
 * The single test walks control from the launcher activity through each activity the app starts,
 * up to five hops. Each hop builds the next activity from the intent started by the previous
 * activity or by the application, then dumps the final screen. The MediaStore provider, the
 * billing service and the permissions are all set up before any activity is built, so they are in
 * place when the first screen starts. Nothing is asserted: the run fails only if an exception
 * escapes.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentValues;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import billing_area.PlayStoreHost;
import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command. Robolectric is the host: it puts the video files of a folder
 * (-Dstart.folder=DIR, else a few sample files it makes) into the MediaStore stand-in, registers the
 * Play Store's billing service stand-in, starts the app
 * from its manifest, sends the
 * launcher intent to the launcher activity, gives the storage permission as a user tapping Allow would,
 * lets time run, follows each screen the app opens, prints the last one and saves it as a PNG
 * (target/start.png). The app's own classes make every decision.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        putVideosInMediaStore(app);
        PlayStoreHost.install(app);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.POST_NOTIFICATIONS");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher is found through the package manager from the manifest rather than named in
        // code; the first match is taken.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        String launcherName = found.isEmpty() ? null : found.get(0).activityInfo.name;
        Class<?> launcherClass = null;
        // A manifest entry whose class is not on the classpath ends the run early without failing
        // the test.
        try {
            launcherClass = launcherName == null ? null : Class.forName(launcherName);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher activity " + launcherName + ": not in the build yet; the Application started alone");
            return;
        }
        // The explicit component lets the built activity receive the same intent a launcher would
        // send.
        launcher.setClassName(app, launcherName);
        Activity activity = start(launcherClass.asSubclass(Activity.class), launcher);
        // The five-hop bound stops activity chains that keep starting one another. Each round
        // first lets 15 seconds of app time pass so that timed hand-offs fire.
        for (int screens = 0; screens < 5; screens++) {
            letTimeRun(15);
            // Starts made from the activity are checked first, then those from the application
            // context. An intent with no component, such as a page link, ends the walk.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        letTimeRun(2);
        print(activity);
    }

    private static void putVideosInMediaStore(Application app) throws Exception {
        // Creating the provider under its AUTHORITY registers it with Robolectric, so the inserts
        // below reach it through the content resolver.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStoreProvider.AUTHORITY);
        String given = System.getProperty("start.folder");
        File folder = new File(given != null ? given : "target/start-videos");
        // With no folder given, three 1024-byte files are written in two subfolders, giving two
        // buckets (Movies with two files, Camera with one) and three rows.
        if (given == null) {
            for (String name : new String[]{"Movies/holiday.mp4", "Movies/birthday.mkv", "Camera/clip.mp4"}) {
                File file = new File(folder, name);
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(new byte[1024]);
                }
            }
        }
        putFiles(app, folder);
    }

    /**
     * Recurses depth-first. listFiles returns null for a missing or unreadable folder, which then
     * simply adds nothing.
     */
    private static void putFiles(Application app, File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                putFiles(app, file);
                continue;
            }
            String name = file.getName().toLowerCase();
            // The name was lowercased first, so the extension match ignores case; every other file
            // is skipped.
            if (!name.matches(".*\\.(mp4|mkv|mov|webm|3gp|avi)$")) continue;
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            row.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            row.put(MediaStore.Video.Media.TITLE, file.getName());
            row.put(MediaStore.Video.Media.SIZE, file.length());
            // The host decodes no video: each file is listed as a one-minute video, as the app lists
            // only videos with a duration.
            row.put(MediaStore.Video.Media.DURATION, 60_000L);
            // lastModified is in milliseconds while MediaStore dates are in seconds, hence the
            // division: 90500 ms becomes 90.
            row.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
            row.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
            // The bucket is the parent folder's name, so both files under Movies share the bucket
            // Movies.
            row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
            row.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
            System.out.println("media store: " + file.getAbsolutePath());
        }
    }

    /** The app's clock moves on by the given seconds while its background threads get real time. */
    private static void letTimeRun(int seconds) throws InterruptedException {
        // Each of seconds*4 steps sleeps 50 ms of real time, then advances the main looper by 250
        // ms. For 15 seconds that is 60 steps: 3 s of wall time and 15 s of looper time.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        System.out.println("-> " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // its views attached.
        return controller.setup().get();
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTree(root, "");
        // Math.max guards a decor view that was never laid out, whose width or height is 0, since
        // createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Native graphics mode, set on the class, makes this draw produce real pixels for the PNG.
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + png.getAbsolutePath());
    }

    private static void printTree(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each view prints at most one line, with a toolbar title checked first. Children are
        // still walked whichever branch matched.
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            System.out.println(indent + "toolbar: " + ((Toolbar) view).getTitle());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            // A RecyclerView reports only its attached rows, not the adapter's item count.
            System.out.println(indent + "list: " + ((RecyclerView) view).getChildCount() + " rows shown");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTree(group.getChildAt(i), indent + "  ");
        }
    }
}
