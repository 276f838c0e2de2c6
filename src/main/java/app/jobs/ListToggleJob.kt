/*
 * Runs FlagListBlock with a list of ints and one Boolean in a transaction on repository.holder;
 * the class wraps it as a suspend function object.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.ListToggleJob(filter: List<Int>, newValue: Boolean) {
    repository.holder.runTransaction { FlagListBlock(repository.holder, filter, newValue) }
}

class ListToggleJob(val vm: VideoViewModel, val filter: List<Int>, val newValue: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.ListToggleJob(filter, newValue)
}
