package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ListCompletionJob(
    val vm: VideoViewModel,
    val index: Long,
    val items: List<Int>,
    val onComplete: () -> Unit,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(vm) {
        repository.builder.runTransaction { ValueBlock(repository.builder, items, index, 2) }
        // Runs only after runTransaction returns, and is skipped if the transaction throws.
        onComplete()
    }
}
