package app.jobs

import app.video.PlaylistVideoWriteTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Removes the video videoId from the playlist playlistId. */
class DelayedLoadJob(val vm: VideoViewModel, val playlistId: Long, val videoId: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(vm) {
        repository.builder.runTransaction { PlaylistVideoWriteTask(repository.builder, playlistId, videoId) }
    }
}
