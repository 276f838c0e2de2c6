/*
 * Runs VideoIdUpdateTask in a transaction on repository.holder, wrapped as a suspend function
 * object whose invoke ignores its scope.
 */
package app.jobs

import app.video.VideoIdUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.IndexedPairJob(value: Int, size: Int) {
    // The task receives size before value, the reverse of this function's parameter order.
    repository.holder.runTransaction { VideoIdUpdateTask(repository.holder, size, value) }
}

class IndexedPairJob(val vm: VideoViewModel, val value: Int, val size: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.IndexedPairJob(value, size)
}
