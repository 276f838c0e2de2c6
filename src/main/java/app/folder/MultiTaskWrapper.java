/*
 * One class implements many callback interfaces for unrelated parts of the app: ratings, splash
 * setup, subtitles, crash reporting, player events, event storage, frame timing and HTTP
 * transport. The constructor's mode selects the branch in the methods that switch on it, and
 * target holds the object each callback works on, cast to whatever type that callback expects. A
 * caller must pair the mode and target with the interface method it will be invoked through, since
 * a mismatched target fails with a ClassCastException at the cast.
 */
package app.folder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.db.wrap.CaseDispatcher;
import app.descriptor.EncodingException;
import app.listeners.SplashAdCallback;
import app.listeners.SplashConsentHandler;
import app.video.ShareIntentBuilder;
import app.widget.DispatchHolder;

import audio.Options;

import callbacks.Sink;


import codec.Candidate;
import codec.MatchException;
import codec.Matcher;
import codec.Patterns;

import components.Provider;

import consent.ConsentState;

import crash.FileLogHolder;
import crash.NativeComponent;

import database.StatementSink;

import deferred.Completion;
import deferred.Future;

import encoding.Serializer;

import errors.ExceptionSink;

import events.Event;

import eventstore.CountQuery;
import eventstore.EventEntry;
import eventstore.EventListener;
import eventstore.EventStore;
import eventstore.ResetQuery;

import extractor.FrameSource;
import extractor.Processor;

import inject.ResultHandler;

import logging.CrashLogger;

import logs.JsonReader;

import metadata.Metadata;

import player.Config;
import player.Fallback;
import player.Format;
import player.ItemAdapter;
import player.PlayerCore;
import player.PlayerListener;
import player.Source;

import app.ads2.PrefsManager;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import app.gesture.AppState;
import com.willy.ratingbar.BaseRatingBar;

import reporting.ExecutorHolder;
import reporting.Report;

import reports.ReportSender;

import requests.Defaults;
import requests.Request;
import requests.Response;

import resolve.UriResolver;

import rows.RowMapper;

import scheduling.Flusher;
import scheduling.Sender;
import scheduling.StoreOwner;

import sources.ReadyState;

import stats.DropStats;

import sync.Converter;

import tasks.Result;
import tasks.Runner;
import com.google.android.gms.tasks.Continuation;

import time.Clock;

import transport.TransportBackend;
import transport.TransportRequest;
import transport.TransportResponse;

import util.Loader;
import com.google.android.exoplayer2.util.Util;
import util.Producer;

import video.FrameReleaseHelper;
import video.Track;

public final class MultiTaskWrapper implements
        OnCompleteListener, BaseRatingBar.OnRatingChangeListener, DialogSelectionListener, ResultHandler, ReportSender, Provider<ShareIntentBuilder>, Converter,
        EventListener, Loader, Producer, Processor, Matcher, Completion,
        Continuation, Runner, Sink {
    /**
     * Chooses the branch in bindValue, then, resolve, executeTask, get and apply; the other
     * callbacks do not read it.
     */
    public final int mode;
    /**
     * The object a callback acts on, or the value it delivers; its type depends on the mode and
     * the method called.
     */
    public final Object target;

    public void updateFeedbackFace(float rating) {
        MainActivity activity = (MainActivity) target;
        // The cast truncates, so 3.5 stars shows the face for 3; ratings outside 0 to 5 match no
        // case and leave the sheet unchanged.
        int newRate = (int) rating;
        // Only 5 stars lights the last star and offers rate_us; 0 offers exit and 1 to 4 offer
        // feedback.
        switch (newRate) {
            case 0:
                activity.emojiImage.setImageResource(R.drawable.angry);
                activity.allowButton.setText(activity.getResources().getString(R.string.exit));
                activity.lastStarOn.setVisibility(View.GONE);
                activity.lastStarOff.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.allowButton.setText(activity.getResources().getString(R.string.feedback));
                activity.emojiImage.setImageResource(R.drawable.angry);
                activity.lastStarOn.setVisibility(View.GONE);
                activity.lastStarOff.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.allowButton.setText(activity.getResources().getString(R.string.feedback));
                activity.emojiImage.setImageResource(R.drawable.sad);
                activity.lastStarOn.setVisibility(View.GONE);
                activity.lastStarOff.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.allowButton.setText(activity.getResources().getString(R.string.feedback));
                activity.emojiImage.setImageResource(R.drawable.haha);
                activity.lastStarOn.setVisibility(View.GONE);
                activity.lastStarOff.setVisibility(View.VISIBLE);
                break;
            case 4:
                activity.emojiImage.setImageResource(R.drawable.wow);
                activity.allowButton.setText(activity.getResources().getString(R.string.feedback));
                activity.lastStarOn.setVisibility(View.GONE);
                activity.lastStarOff.setVisibility(View.VISIBLE);
                break;
            case 5:
                activity.emojiImage.setImageResource(R.drawable.care);
                activity.lastStarOn.setVisibility(View.VISIBLE);
                activity.lastStarOff.setVisibility(View.GONE);
                activity.allowButton.setText(activity.getResources().getString(R.string.rate_us));
                break;
        }
    }

    // Mode 28: the stars of MainActivity's exit sheet changed.
    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so ratings set from code update the face as well.
        updateFeedbackFace(rating);
    }

    // Mode 1: Remote Config's fetch and activate completed, with or without new values: the splash's
    // ad step and timer run.
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((SplashAdCallback) target).invoke(null);
    }

    // Mode 29: a subtitle file was picked in the player: it is kept for the current video, turned on,
    // and the video reloads at its position with it.
    @Override
    public void onSelectedFilePaths(String[] paths) {
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        // An empty pick changes nothing; otherwise only the first path is kept.
        if (paths.length > 0) {
            String videoPath = activity.mediaItems.get(AppState.refreshCount).getPath();
            PrefsManager prefs = PrefsManager.getInstance(activity);
            // The key includes the video's path, so each video remembers its own subtitle file.
            prefs.putString("SubtitleUriOf" + videoPath, paths[0]);
            prefs.putBoolean("IsSubtitlesEnabled", true);
            activity.subtitleUri = Uri.fromFile(new File(paths[0]));
            // The current playback position is passed as a string so the reload resumes where the
            // video was.
            activity.loadVideo(videoPath, String.valueOf(activity.player.getCurrentPosition()), true);
        }
    }

    public MultiTaskWrapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public void setNativeComponent(Future component) {
        FileLogHolder holder = (FileLogHolder) target;
        // 3 is Log.DEBUG, so the message is written only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        holder.component.set((NativeComponent) component.get());
    }

    /**
     * The roles are reversed from the other callbacks: the argument is the sink and the target is
     * the exception handed to it.
     */
    @Override
    public void accept(Object obj) {
        ((ExceptionSink) obj).onError((Exception) target);
    }

    @Override
    public void onConsentCompleted() {
        SplashConsentHandler listener = (SplashConsentHandler) target;
        PrefsManager prefs = ConsentState.prefs;
        // Stops with an exception before the callback runs when the target is null.
        Intrinsics.checkNotNullParameter(listener, "$consentCompleteListener");
        listener.onConsentProcessed();
    }

    @Override
    public void bindValue(Object provider) {
        // Modes 11 to 16 each hand the target to one listener method; any other mode treats the
        // target as a Track.
        switch (mode) {
            case 11: {
                Options options = (Options) target;
                PlayerListener listener = (PlayerListener) provider;
                int code = PlayerCore.DEFAULT_CODE;
                listener.onOptions(options);
                break;
            }
            case 12: {
                Fallback fallback = (Fallback) target;
                PlayerListener listener = (PlayerListener) provider;
                int code = PlayerCore.DEFAULT_CODE;
                listener.onFallback(fallback);
                break;
            }
            case 13: {
                // Mode 13 forwards the fallback held in the config's player, not the config
                // itself.
                Config config = (Config) target;
                ((PlayerListener) provider).onFallback(config.player.fallback);
                break;
            }
            case 14:
                ((PlayerListener) provider).onMetadata((Metadata) target);
                break;
            case 15:
                ((PlayerListener) provider).onCues((List) target);
                break;
            case 16:
                ((PlayerListener) provider).onFormat((Format) target);
                break;
            default:
                ((PlayerListener) provider).onTrack((Track) target);
        }
    }

    @Override
    public long toClampedPosition(long framePosition) {
        FrameSource source = (FrameSource) target;
        // Scales by rate and divides by one million, then clamps into range: rate 48000 at 500000
        // gives 24000, while 3000000 gives 144000, which a duration of 100000 clamps to 99999;
        // negative results become 0.
        return Util.constrainValue(source.rate * framePosition / 1000000L, 0L, source.duration - 1);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task result) {
        // Mode 25 reports whether a crash report was enqueued; any other mode only releases a
        // waiting latch.
        switch (mode) {
            case 25: {
                boolean enqueued;
                if (result.isSuccessful()) {
                    Report report = (Report) result.getResult();
                    CrashLogger logger = CrashLogger.DEFAULT;
                    logger.debug(android.support.v4.media.d.i("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.reportId).toString());
                    File file = report.file;
                    // The result stays true even if the file cannot be deleted; that case only
                    // logs a warning.
                    if (file.delete()) {
                        logger.debug(android.support.v4.media.d.i("Deleted report file: ").append(file.getPath()).toString());
                    } else {
                        logger.warn(android.support.v4.media.d.i("Crashlytics could not delete report file: ")
                                .append(file.getPath()).toString(), null);
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            result.getException());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                CountDownLatch latch = (CountDownLatch) target;
                ExecutorService executor = ExecutorHolder.executor;
                // Counting down wakes whatever awaits this latch; the task's own result is not
                // inspected.
                latch.countDown();
                return null;
            }
        }
    }

    @Override
    public Object resolve(ShareIntentBuilder contents) {
        // Every mode returns the held target as is.
        switch (this.mode) {
            case 0:
                return target;
            default:
                return target;
        }
    }

    @Override
    public Object executeTask() {
        switch (mode) {
            case 4: {
                EventStore store = (EventStore) target;
                // The time since the store's configured start, measured on the store's clock, is
                // passed to the count query.
                long elapsed = ((Clock) store.target).now() - store.config.startTime;
                return ((Integer) store.query(new CountQuery(0, elapsed, store))).intValue();
            }
            case 5: {
                EventStore store = (EventStore) ((StoreOwner) target).store;
                // Runs a reset query on the store held by the owner, not on the target itself.
                store.query(new ResetQuery(store, 0));
                return null;
            }
            case 6: {
                EventStore store = (EventStore) target;
                int version = DropStats.VERSION;
                DispatchHolder holder = new DispatchHolder(7);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.open();
                // The read runs inside a transaction; endTransaction in finally rolls it back when
                // the query throws, since setTransactionSuccessful is then never reached.
                database.beginTransaction();
                DropStats stats;
                try {
                    // RowMapper receives the map and holder, so per-row results gather there while
                    // the cursor is walked.
                    stats = (DropStats) EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowMapper(5, store, map, holder));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The stats are returned only after the transaction has ended.
                return stats;
            }
            default: {
                Flusher flusher = (Flusher) target;
                EventStore store = (EventStore) flusher.store;
                // Each event returned by the query is passed to the flusher's sink one at a time,
                // with the same flags for all.
                for (Event event : (Iterable<Event>) store.query(new CaseDispatcher(9))) {
                    ((Sender) flusher.sink).send(event, 1, false);
                }
                return null;
            }
        }
    }

    public void updateRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) target;
        if (display != null) {
            // The frame period in nanoseconds: 60 Hz gives 16666666 ns, and the offset is 80
            // percent of that, 13333332 ns.
            helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate());
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display no rate can be read, so both fields get this fixed value instead
            // of derived ones.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public Object get() {
        int i = this.mode;
        // Mode 0 returns the target itself; other modes read the adapter's current item at each
        // call, so later changes show through.
        if (i == 0) {
            return (ReadyState) this.target;
        }
        return ((ItemAdapter) this.target).current;
    }

    @Override
    public int tryMatch(Object parsable) {
        // The target is the source and the argument is the candidate tested against it.
        Source source = (Source) target;
        Candidate candidate = (Candidate) parsable;
        Pattern pattern = Patterns.DEFAULT;
        // -1 when the check fails, otherwise 1 for a match and 0 for none
        int score = -1;
        try {
            score = candidate.matches(source) ? 1 : 0;
        } catch (MatchException ignored) {
        }
        return score;
    }

    @Override
    public Result createResult(Object response) {
        Request request = (Request) target;
        Response typedResponse = (Response) response;
        int[] codes = Defaults.codes;
        // The result is built from the held request alone.
        return UriResolver.resolveUri(request);
    }

    @Override
    public Object apply(Object receiver) {
        // Every mode runs inside this try, so checked exceptions, such as an IOException from the
        // connection, leave through sneakyThrow unchanged.
        try {
            switch (mode) {
                case 0: {
                    // Mode 0 passes the held statement to the receiving sink.
                    String statement = (String) target;
                    ((StatementSink) receiver).store(statement);
                    return null;
                }
                case 3: {
                    TransportBackend backend = (TransportBackend) target;
                    TransportRequest request = (TransportRequest) receiver;
                    URL url = request.url;
                    String tag = com.bumptech.glide.c_2.n("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // Connecting may take up to 30 seconds; the read timeout comes from the
                    // backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so their status and Location reach the
                    // caller below.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body is sent as gzip-compressed JSON, and a gzip reply is accepted.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries one.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Both streams are closed when encoding ends, before the response code is
                    // requested.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        com.bumptech.glide.c_2.g("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        // Connection failures come back as a 500 response rather than as an
                        // exception.
                        return new TransportResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        com.bumptech.glide.c_2.g("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportResponse(400, null, 0L);
                    }
                    // getResponseCode can throw an IOException, which the outer catch rethrows.
                    int responseCode = connection.getResponseCode();
                    String statusTag = com.bumptech.glide.c_2.n("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    com.bumptech.glide.c_2.f(connection.getHeaderField("Content-Type"),
                            "CctTransportBackend", "Content-Type: %s");
                    com.bumptech.glide.c_2.f(connection.getHeaderField("Content-Encoding"),
                            "CctTransportBackend", "Content-Encoding: %s");
                    // Redirects hand the new location back to the caller
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        // A missing Location header makes new URL throw, and the outer catch
                        // rethrows that to the caller.
                        return new TransportResponse(responseCode, new URL(location), 0L);
                    }
                    // Any status other than 200 is returned without reading the body.
                    if (responseCode != 200) {
                        return new TransportResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // The wait time parsed from the JSON body comes back with the 200 status.
                        long waitMillis = JsonReader.parse(new BufferedReader(new InputStreamReader(bodyStream))).waitMillis;
                        return new TransportResponse(responseCode, null, waitMillis);
                    }
                }
                default: {
                    // Groups cursor rows by the long in column 0: rows (7,a,b), (7,c,d) and
                    // (9,e,f) leave key 7 with two entries and key 9 with one, added to the target
                    // map in place.
                    Map<Long, Set<EventEntry>> map = (Map) target;
                    Cursor cursor = (Cursor) receiver;
                    Serializer encoding = EventStore.DEFAULT_ENCODING;
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set set = map.get(Long.valueOf(key));
                        // The first row for a key creates its set; later rows with that key add to
                        // it.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(key), set);
                        }
                        set.add(new EventEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; writing throw lets the compiler treat this path as ending
            // here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions that the implemented interface does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable propagates with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
