/*
 * Runs FavouriteFlagUpdateTask with a string and a Boolean in a transaction on repository.holder,
 * wrapped as a suspend function object.
 */
package app.jobs

import app.video.FavouriteFlagUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.StringFlagRetryJob(title: String, value: Boolean) {
    repository.holder.runTransaction {
        // The trailing 1 is the only difference from ToggleFlagJob, which passes 0 to the same
        // task.
        FavouriteFlagUpdateTask(repository.holder, value, title, 1)
    }
}

class StringFlagRetryJob(val vm: VideoViewModel, val title: String, val value: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.StringFlagRetryJob(title, value)
}
