/*
 * Packages a batch write of playlist video refs as a suspend function object; invoking it runs
 * BatchBlock with tag 5 inside a transaction on repository.builder.
 */
package app.jobs

import app.model.PlaylistVideoRef
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.BatchWriteJob(items: ArrayList<PlaylistVideoRef>) {
    repository.builder.runTransaction { BatchBlock(5, repository.builder, items) }
}

class BatchWriteJob(val vm: VideoViewModel, val items: ArrayList<PlaylistVideoRef>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.BatchWriteJob(items)
}
