/*
 * Packages a PlaylistVideoWriteTask, run in a transaction on repository.builder, as a suspend
 * function object whose invoke ignores its scope.
 */
package app.jobs

import app.video.PlaylistVideoWriteTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.DelayedLoadJob(
    value: Int,
    delayToken: Long,
) {
    repository.builder.runTransaction { PlaylistVideoWriteTask(repository.builder, delayToken, value) }
}

/** Removes the video videoId from the playlist playlistId. */
class DelayedLoadJob(val vm: VideoViewModel, val playlistId: Long, val videoId: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * videoId goes in as value and playlistId as delayToken, so the task receives (builder,
     * playlistId, videoId).
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.DelayedLoadJob(videoId, playlistId)
}
