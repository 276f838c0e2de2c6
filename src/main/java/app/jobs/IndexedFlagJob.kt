/*
 * Runs FlagUpdateTask with a position and a watched flag in a transaction on repository.holder,
 * wrapped as a suspend function object.
 */
package app.jobs

import app.video.FlagUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.IndexedFlagJob(position: Int, watched: Boolean) {
    // The task takes watched before position, the reverse of this function's parameter order.
    repository.holder.runTransaction { FlagUpdateTask(repository.holder, watched, position) }
}

class IndexedFlagJob(val vm: VideoViewModel, val position: Int, val watched: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.IndexedFlagJob(position, watched)
}
