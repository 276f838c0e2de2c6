/*
 * Runs LoadBlock with tag 1 and a token in a transaction on repository.builder, wrapped as a
 * suspend function object; SecondaryLoadJob mirrors it on holder.
 */
package app.jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.PrimaryLoadJob(
    token: Long,
) {
    repository.builder.runTransaction { LoadBlock(1, token, repository.builder) }
}

class PrimaryLoadJob(val vm: VideoViewModel, val token: Long, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.PrimaryLoadJob(token)
}
