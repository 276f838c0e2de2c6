/*
 * Packs many small jobs into one Runnable. kind picks the job, and first and second hold its two
 * inputs, which are cast to the types that job expects, so a wrong pairing fails with
 * ClassCastException only when run. The jobs include pushing billing prices to a purchase screen,
 * finishing a scheduled job, applying batched playback-info updates, delivering player messages,
 * sending analytics and metadata events, acquiring DRM sessions, counting down a codec start,
 * handling a seek map, swapping a video surface, completing one-shot providers, configuring a
 * thread, completing a callable-backed future and scheduling a transport upload. The object keeps
 * no state beyond its three final fields; each case works on state owned by its inputs. Any kind
 * without its own case runs the default upload job.
 */
package app.billing2;

import android.app.job.JobParameters;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import app.listeners.PurchaseHolder;

import com.google.common.base.Preconditions;

import codec.CodecStartState;

import common.AdError;

import components.PendingQueue;
import components.SettableProvider;

import drm.DrmSessionManager;
import drm.DrmSessionReference;

import executors.TaskFuture;
import executors.ThreadConfig;

import futures.FutureBase;

import holders.ManagerHolder;

import inject.ProviderResult;
import inject.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import playback.PlaybackUpdate;


import session.SessionIdCallback;

import tasks.Completer;

import transport.TransportHub;
import transport.TransportImpl;
import transport.TransportTarget;

import upload.TransportTask;

import video.PlayerHost;
import video.PlayerHostAdapter;

import views.VideoSurfaceView;


import player.PeriodPosition;
import player.PlaybackError;
import player.PlayerMessage;
import player.PlayerWrapper;
import player.PlaylistItem;
import player.InternalPlayer;
import player.EventDispatch;
import player.SinglePeriodTimeline;
import player.TrackSelector;

import source.PlaybackController;

import kotlin.ResultKt;

import analytics.AnalyticsCollector;
import analytics.ErrorEvent;
import analytics.EventRunnable;
import analytics.EventTime;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch case in run; any value without its own case runs the default transport
     * job.
     */
    public final int kind;
    /**
     * First input; its type depends on kind, for example the listener holder for 0 or the callable
     * for 17.
     */
    public final Object first;
    public final Object second;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // Runnable
    public final void run() {
        boolean flag = false;
        // Long.MIN_VALUE + 1, used in this method as the unset time; it is kept when no position
        // change is found.
        long position = -9223372036854775807L;
        switch (this.kind) {
            // Price update: first is the listener holder and second maps product keys to display
            // prices. Every update listener is told first, then each purchase screen writes the
            // matching price into its views.
            case 0:
                ListenerHolder listenerHolder = (ListenerHolder) this.first;
                Map<String, String> map = (Map) this.second;
                Intrinsics.checkNotNullParameter(listenerHolder, "this$0");
                Intrinsics.checkNotNullParameter(map, "$iapkeyPrices");
                for (SubscriptionListener subscriptionListener : listenerHolder.updateListeners) {
                    subscriptionListener.onPricesUpdated();
                }
                for (PurchaseHolder purchaseHolder : listenerHolder.activityListeners) {
                    purchaseHolder.getClass();
                    InAppPurchaseActivity inAppPurchaseActivity = purchaseHolder.activity;
                    int i = InAppPurchaseActivity.placeholderFlag;
                    // Every entry is logged, but only the entry whose key equals the remove-ads
                    // string resource updates the text; other keys change nothing.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        Log.d("TAG", "setUiData: " + value);
                        if (Intrinsics.areEqual(key, inAppPurchaseActivity.getString(R.string.IN_APP_NAME_REMOVE_ADS))) {
                            try {
                                // Example: value "$9.99" yields the premium description, a space,
                                // then "$9.99 /Yearly".
                                View view = inAppPurchaseActivity.findViewById(R.id.pricesTextView);
                                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.pricesTextView)");
                                ((TextView) view).setText(inAppPurchaseActivity.getString(R.string.premium_desc) + " " + value + " /Yearly");
                                TextView subscriptionView = inAppPurchaseActivity.tvSubscriptionValue;
                                if (subscriptionView == null) {
                                    // An unset tvSubscriptionValue throws here and is caught below
                                    // like any other failure.
                                    Intrinsics.throwUninitializedPropertyAccessException("tvSubscriptionValue");
                                    throw null;
                                }
                                subscriptionView.setText(inAppPurchaseActivity.getString(R.string.subscriptions_monthly, value));
                            } catch (Throwable e) {
                                // Any failure is wrapped into a failure result and dropped, so one
                                // error does not stop the remaining entries or screens.
                                ResultKt.createFailure(e);
                            }
                        }
                    }
                }
                return;
            case 1:
                // Tells the job scheduler the job is done; false asks for no reschedule.
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 2:
                TrackSelector trackSelector = (TrackSelector) this.first;
                PlaybackUpdate playbackUpdate = (PlaybackUpdate) this.second;
                // pendingOps counts updates not yet acknowledged, and each update subtracts its
                // delta; only when it reaches 0 is the combined state applied. Example: pendingOps
                // 2 with delta 1 leaves 1 and returns, and the next update with delta 1 brings it
                // to 0 and applies.
                trackSelector.pendingOps -= playbackUpdate.delta;
                // Position and shuffle values are held until the batch is applied; a later update
                // overwrites an earlier one.
                if (playbackUpdate.hasNewPosition) {
                    trackSelector.pendingPosition = playbackUpdate.newPosition;
                    trackSelector.hasPendingPosition = true;
                }
                if (playbackUpdate.hasShuffle) {
                    trackSelector.pendingShuffle = playbackUpdate.shuffle;
                }
                if (trackSelector.pendingOps == 0) {
                    Timeline timeline = ((PeriodPosition) playbackUpdate.periodPosition).timeline;
                    // Going from a non-empty timeline to an empty one resets the pending index to
                    // -1 and the pending position to 0.
                    if (!trackSelector.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        trackSelector.pendingIndex = -1;
                        trackSelector.pendingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((SinglePeriodTimeline) timeline).timelines);
                        // The new timeline must hold one child per playlist item, else
                        // checkArgument throws IllegalArgumentException; each item then gets its
                        // own child timeline by index.
                        Preconditions.checkArgument(timelines.size() == trackSelector.playlist.size());
                        for (int i3 = 0; i3 < timelines.size(); i3++) {
                            ((PlaylistItem) trackSelector.playlist.get(i3)).timeline = (Timeline) timelines.get(i3);
                        }
                    }
                    if (trackSelector.hasPendingPosition) {
                        // A discontinuity is flagged only when a position was pending and the
                        // period id or the position differs from the current playback info.
                        if (!((PeriodPosition) playbackUpdate.periodPosition).mediaPeriodId.equals(trackSelector.playbackInfo.mediaPeriodId) || ((PeriodPosition) playbackUpdate.periodPosition).positionUs != trackSelector.playbackInfo.positionUs) {
                            flag = true;
                        }
                        if (flag) {
                            if (!timeline.isEmpty() && !((PeriodPosition) playbackUpdate.periodPosition).mediaPeriodId.isAd()) {
                                PeriodPosition periodPosition = (PeriodPosition) playbackUpdate.periodPosition;
                                MediaPeriodId mediaPeriodId = periodPosition.mediaPeriodId;
                                long positionUs = periodPosition.positionUs;
                                timeline.getPeriodByUid(mediaPeriodId.periodUid, trackSelector.period);
                                // Period time is turned into window time by adding the period's
                                // offset. Example: positionInWindowUs 5000000 plus positionUs
                                // 2000000 gives 7000000.
                                position = trackSelector.period.positionInWindowUs + positionUs;
                            } else {
                                // For an empty timeline or an ad period, the raw period position
                                // is used.
                                position = ((PeriodPosition) playbackUpdate.periodPosition).positionUs;
                            }
                        }
                    } else {
                        flag = false;
                        position = -9223372036854775807L;
                    }
                    // Cleared before applying, so the next batch starts without a pending
                    // position.
                    trackSelector.hasPendingPosition = false;
                    trackSelector.updatePlayback((PeriodPosition) playbackUpdate.periodPosition, 1, trackSelector.pendingShuffle, false, flag, trackSelector.pendingPosition, position, -1);
                    return;
                }
                return;
            case 3:
                // Player message: first is the player and second the message to deliver on the
                // calling thread.
                InternalPlayer internalPlayer = (InternalPlayer) this.first;
                PlayerMessage playerMessage = (PlayerMessage) this.second;
                internalPlayer.getClass();
                try {
                    // takes the message's monitor once before delivering it
                    synchronized (playerMessage) {
                    }
                    try {
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                    } finally {
                        // The finally block marks the message processed whether or not the target
                        // throws.
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackError e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // A PlaybackError is logged, then rethrown wrapped in RuntimeException.
                    throw new RuntimeException((Throwable) e);
                }
            case 4:
                // Builds an event time and sends event id 1012 with the string as payload; kinds 9
                // and 11 follow the same pattern with other ids and payloads.
                ManagerHolder holder = (ManagerHolder) this.first;
                String str = (String) this.second;
                PlayerWrapper playerWrapper = (PlayerWrapper) holder.owner;
                int adapterValue = Util.SDK_INT;
                AnalyticsCollector analyticsCollector = (AnalyticsCollector) playerWrapper.trackSelector.analyticsCollector;
                EventTime generateEventTime = analyticsCollector.generateEventTime();
                analyticsCollector.sendEvent(generateEventTime, 1012, new EventRunnable(generateEventTime, str, 1));
                return;
            case 5:
                // DRM acquire: this runs only while the manager has active sessions and this
                // reference is not released; otherwise it does nothing.
                DrmSessionReference drmSessionReference = (DrmSessionReference) this.first;
                EventDispatch eventDispatch = (EventDispatch) this.second;
                DrmSessionManager manager = drmSessionReference.manager;
                if (manager.activeSessions != 0 && !drmSessionReference.released) {
                    Looper looper = manager.playbackLooper;
                    // getClass() forces a NullPointerException if there is no playback looper.
                    looper.getClass();
                    drmSessionReference.session = manager.acquireSession(looper, drmSessionReference.target, eventDispatch, false);
                    // The reference is added to the manager's pending collection after its session
                    // is set.
                    drmSessionReference.manager.pending.add(drmSessionReference);
                    return;
                }
                return;
            case 6:
                // Codec start countdown: each run subtracts one from count under the lock.
                // Example: count 2 becomes 1 and the run returns; the next run reaches 0, calls
                // onStarted and starts the codec; a further run reaches -1 and stores an
                // IllegalStateException instead.
                CodecStartState codecStartState = (CodecStartState) this.first;
                MediaCodec mediaCodec = (MediaCodec) this.second;
                synchronized (codecStartState.lock) {
                    // Once released, runs do nothing and the count no longer changes.
                    if (!codecStartState.released) {
                        long remaining = codecStartState.count - 1;
                        codecStartState.count = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Java monitors are reentrant, so taking the same lock again
                                // inside the outer block does not block.
                                synchronized (codecStartState.lock) {
                                    codecStartState.exception = illegalStateException;
                                }
                                return;
                            }
                            codecStartState.onStarted();
                            // A null codec still counts as started; only start() is skipped.
                            if (mediaCodec != null) {
                                try {
                                    mediaCodec.start();
                                    return;
                                } catch (IllegalStateException e2) {
                                    synchronized (codecStartState.lock) {
                                        codecStartState.exception = e2;
                                        return;
                                    }
                                } catch (Exception e3) {
                                    IllegalStateException illegalStateException2 = new IllegalStateException(e3);
                                    synchronized (codecStartState.lock) {
                                        codecStartState.exception = illegalStateException2;
                                        return;
                                    }
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 7:
                // Seek-map arrival: first is the controller and second the extractor's seek map.
                PlaybackController playbackController = (PlaybackController) this.first;
                SeekMap seekMap = (SeekMap) this.second;
                // With a pending source, the given map is replaced by an unseekable one with unset
                // duration, though durationUs and the seekable flag reported below still come from
                // the given map.
                if (playbackController.pendingSource == null) {
                    playbackController.seekMap = seekMap;
                } else {
                    playbackController.seekMap = new SeekMap.Unseekable(-9223372036854775807L);
                }
                playbackController.durationUs = seekMap.getDurationUs();
                // The source is treated as live only when no duration was known before
                // (lastDuration -1) and the map reports unset duration; that choice also picks
                // bufferingState 7, else 1.
                if (playbackController.lastDuration == -1 && seekMap.getDurationUs() == -9223372036854775807L) {
                    flag = true;
                }
                playbackController.isLive = flag;
                playbackController.bufferingState = flag ? 7 : 1;
                playbackController.eventDispatcher.update(playbackController.durationUs, seekMap.isSeekable(), playbackController.isLive);
                // updateAll runs only before preparation; once prepared, only the listener update
                // above happens.
                if (!playbackController.prepared) {
                    playbackController.updateAll();
                    return;
                }
                return;
            case 8:
                AdError adError = (AdError) this.first;
                SessionIdCallback callback = (SessionIdCallback) this.second;
                int sessionId;
                // The session id is read under the lock, but the callback runs after the lock is
                // released, so the lock is not held during the callback.
                synchronized (adError.lock) {
                    sessionId = adError.sessionId;
                }
                callback.onSessionId(sessionId);
                return;
            case 9:
                PlayerHostAdapter playerHostAdapter = (PlayerHostAdapter) this.first;
                String str2 = (String) this.second;
                PlayerHost playerHost = playerHostAdapter.host;
                int adapterValue2 = Util.SDK_INT;
                AnalyticsCollector analyticsCollector2 = (AnalyticsCollector) ((PlayerWrapper) playerHost).trackSelector.analyticsCollector;
                EventTime generateEventTime2 = analyticsCollector2.generateEventTime();
                analyticsCollector2.sendEvent(generateEventTime2, 1019, new EventRunnable(generateEventTime2, str2, 0));
                return;
            case 10:
                PlayerHostAdapter playerHostAdapter2 = (PlayerHostAdapter) this.first;
                Metadata metadata = (Metadata) this.second;
                PlayerHost playerHost2 = playerHostAdapter2.host;
                int adapterValue3 = Util.SDK_INT;
                TrackSelector trackSelector2 = ((PlayerWrapper) playerHost2).trackSelector;
                trackSelector2.playerMetadata = metadata;
                // Metadata is stored on the player first, then queued for listeners as event 25.
                trackSelector2.listeners.queueEvent(25, listener -> listener.onMetadata(metadata));
                return;
            case 11:
                PlayerHostAdapter playerHostAdapter3 = (PlayerHostAdapter) this.first;
                Exception exc = (Exception) this.second;
                PlayerHost playerHost3 = playerHostAdapter3.host;
                int adapterValue4 = Util.SDK_INT;
                AnalyticsCollector analyticsCollector3 = (AnalyticsCollector) ((PlayerWrapper) playerHost3).trackSelector.analyticsCollector;
                EventTime generateEventTime3 = analyticsCollector3.generateEventTime();
                analyticsCollector3.sendEvent(generateEventTime3, 1030, new ErrorEvent(generateEventTime3, exc, 0));
                return;
            case 12:
                // Surface swap: the new texture gets a fresh Surface, every registered player is
                // switched to it, and only then are the old texture and surface released, so no
                // player is left drawing into a released surface.
                VideoSurfaceView videoSurfaceView = (VideoSurfaceView) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                SurfaceTexture surfaceTexture2 = videoSurfaceView.texture;
                Surface surface = videoSurfaceView.surface;
                Surface surface2 = new Surface(surfaceTexture);
                videoSurfaceView.texture = surfaceTexture;
                videoSurfaceView.surface = surface2;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile do not disturb this loop.
                Iterator<PlayerWrapper> it = ((CopyOnWriteArrayList<PlayerWrapper>) videoSurfaceView.listeners).iterator();

                while (it.hasNext()) {
                    PlayerWrapper next = it.next();
                    next.trackSelector.setVideoSurface(surface2);
                }
                // Old objects that are null, as when none was set before, are skipped.
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 13:
                // One-shot provider: a second call finds value no longer UNSET and throws
                // IllegalStateException.
                SettableProvider settableProvider = (SettableProvider) this.first;
                ProviderResult providerResult = (ProviderResult) this.second;
                if (settableProvider.value != SettableProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ResultCallback resultCallback = null;
                // The callback is taken and cleared under the provider's lock together with the
                // value write, then invoked after the lock is released.
                synchronized (settableProvider) {
                    ResultCallback resultCallback2 = settableProvider.callback;
                    settableProvider.callback = null;
                    settableProvider.value = providerResult;
                    resultCallback = resultCallback2;
                }
                resultCallback.handle(providerResult);
                return;
            case 14:
                PendingQueue pendingQueue = (PendingQueue) this.first;
                ProviderResult providerResult2 = (ProviderResult) this.second;
                synchronized (pendingQueue) {
                    // While values is null, results wait in pending; once values exists, the
                    // result is resolved with get() and stored directly, all under the queue's
                    // lock.
                    if (pendingQueue.values == null) {
                        pendingQueue.pending.add(providerResult2);
                    } else {
                        pendingQueue.values.add(providerResult2.get());
                    }
                }
                return;
            case 16:
                ThreadConfig threadConfig = (ThreadConfig) this.first;
                Runnable runnable = (Runnable) this.second;
                // Applies the thread priority and, when one is given, a StrictMode policy to the
                // current thread before running the wrapped task, so the task runs under those
                // settings.
                Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 17:
                Callable callable = (Callable) this.first;
                Completer completer = (Completer) this.second;
                try {
                    Object callResult = callable.call();
                    TaskFuture taskFuture = (TaskFuture) completer.future;
                    int futureKind = TaskFuture.kind;
                    taskFuture.getClass();
                    // A null result becomes NULL_VALUE because casValue below treats a null value
                    // as not yet set.
                    Object newValue = callResult == null ? FutureBase.NULL_VALUE : callResult;
                    // The compare-and-set succeeds only from null, so a future that already holds
                    // a value keeps it, and complete runs only for the call that set the value.
                    if (FutureBase.atomicHelper.casValue(taskFuture, null, newValue)) {
                        FutureBase.complete(taskFuture);
                    }
                } catch (Exception e4) {
                    // Exceptions from the callable go to the completer instead of escaping run.
                    completer.setException(e4);
                }
                return;
            default:
                // Default job: loads the transport target at HIGHEST priority and schedules an
                // upload; the latch is then counted down, including when loading throws
                // SQLException, so a thread waiting on it is released.
                TransportTask transportTask = (TransportTask) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                transportTask.getClass();
                try {
                    TransportImpl transportImpl = transportTask.backend;
                    Priority priority = Priority.HIGHEST;
                    if (transportImpl instanceof TransportImpl) {
                        TransportTarget transportTarget = transportImpl.store.load(priority);
                        TransportHub.getInstance().uploader.schedule(transportTarget, 1);
                    } else {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                } catch (SQLException e5) {
                }
                countDownLatch.countDown();
                return;
        }
    }
}
