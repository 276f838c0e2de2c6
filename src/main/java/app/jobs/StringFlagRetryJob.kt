package app.jobs

import app.video.FavouriteFlagUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class StringFlagRetryJob(val vm: VideoViewModel, val title: String, val value: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(vm) {
        repository.holder.runTransaction {
            // The only difference from ToggleFlagJob is this trailing 1 in place of 0.
            FavouriteFlagUpdateTask(repository.holder, value, title, 1)
        }
    }
}
