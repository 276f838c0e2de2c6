/*
 * Runs ValueBlock with tag 2 over a list of ints and a Long index on repository.builder, then
 * calls onComplete, all packaged as a suspend function object.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.ListCompletionJob(
    index: Long,
    items: List<Int>,
    onComplete: () -> Unit,
) {
    repository.builder.runTransaction { ValueBlock(repository.builder, items, index, 2) }
    // Reached only after runTransaction returns normally; if the transaction throws, onComplete is
    // never called.
    onComplete()
}

class ListCompletionJob(
    val vm: VideoViewModel,
    val index: Long,
    val items: List<Int>,
    val onComplete: () -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.ListCompletionJob(index, items, onComplete)
}
