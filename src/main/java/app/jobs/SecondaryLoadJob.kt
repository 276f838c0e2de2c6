/*
 * Counterpart of PrimaryLoadJob: runs LoadBlock with tag 2 on repository.holder instead of tag 1
 * on builder, inside a transaction, as a suspend function object.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.SecondaryLoadJob(token: Long) {
    repository.holder.runTransaction { LoadBlock(2, token, repository.holder) }
}

class SecondaryLoadJob(val vm: VideoViewModel, val token: Long, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.SecondaryLoadJob(token)
}
