/*
 * Holds app-wide mutable state as public static fields that any class can read or overwrite
 * directly, with no locking, so values last only as long as the process. The fields are flags,
 * counters, shared player objects, date formatters and item lists; setCachedItems is the only
 * logic, and it refills the cached list in place.
 */
package app.gesture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public abstract class AppState {
    public static boolean isLoading = false;
    public static boolean isRefreshing = false;
    public static boolean isSelected = false;
    public static boolean isOnline = true;
    public static boolean isDeleting = false;
    /**
     * Holds the shared ExoPlayer. networkState below holds the shared DefaultTrackSelector. Both
     * stay null until some code assigns them.
     */
    public static ExoPlayer sessionInfo = null;
    public static boolean isLocked = false;
    public static boolean isHidden = false;
    public static int retryCount = 0;
    public static String currentUserId = null;
    public static long lastUpdateTime = 0;
    public static DefaultTrackSelector networkState = null;
    public static boolean isFirstLaunch = false;
    public static ArrayList cachedItems = null;
    public static String searchQuery = "";
    public static boolean isEnabled = false;
    public static boolean isSearching = false;
    public static String lastError = null;
    /**
     * SimpleDateFormat is not thread-safe, so use these shared formatters from one thread at a
     * time. timeFormat follows the default locale, while the two below fix Locale.US so month
     * names stay in English.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static int refreshCount = 0;
    public static ArrayList pendingItems = null;
    public static boolean isSaving = false;
    public static boolean isSynced = false;
    public static String currentToken = null;
    public static boolean isVerified = false;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy", Locale.US);
    public static boolean isNotified = false;
    public static boolean isPaused = false;
    public static boolean isPremium = false;
    public static boolean isBusy = false;
    public static ArrayList selectedItems = null;
    public static boolean isDarkMode = false;
    public static boolean isPlaying = false;
    public static boolean returnedFromBackground = false;
    public static boolean wasPlaying = false;

    public AppState() {
        super();
    }

    /**
     * Once cachedItems exists, the same ArrayList object is cleared and refilled, so code holding
     * a reference to it sees the new contents. The first call creates the list.
     */
    public static void setCachedItems(ArrayList arrayList) {
        if(AppState.cachedItems != null) {
            ArrayList cachedItemsList = AppState.cachedItems;
            cachedItemsList.clear();
            cachedItemsList.addAll(((java.util.Collection)arrayList));
            return;
        }
        AppState.cachedItems = new ArrayList();
        AppState.cachedItems.addAll(((java.util.Collection)arrayList));
    }
}
