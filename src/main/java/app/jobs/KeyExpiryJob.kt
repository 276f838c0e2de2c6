/*
 * Runs ValueBlock with tag 1, a string key and a Long in a transaction on repository.builder,
 * wrapped as a suspend function object.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.KeyExpiryJob(videoId: String, now: Long) {
    repository.builder.runTransaction { ValueBlock(repository.builder, videoId, now, 1) }
}

/** Renames the playlist id (the rename-playlist job). */
class KeyExpiryJob(val vm: VideoViewModel, val videoId: String, val now: Long, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.KeyExpiryJob(videoId, now)
}
