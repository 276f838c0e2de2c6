/*
 * Runs StringPairBlock with two strings and a position in a transaction on repository.holder,
 * wrapped as a suspend function object.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.StringPairJob(position: Int, key: String, itemKey: String) {
    repository.holder.runTransaction {
        // Position moves from the first parameter here to the last argument of the block.
        StringPairBlock(repository.holder, key, itemKey, position)
    }
}

class StringPairJob(val vm: VideoViewModel, val position: Int, val key: String, val itemKey: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.StringPairJob(position, key, itemKey)
}
