/*
 * Runs FavouriteFlagUpdateTask with a trailing 0 in a transaction on repository.holder, wrapped as
 * a suspend function object whose invoke ignores its scope.
 */
package app.jobs

import app.video.FavouriteFlagUpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun VideoViewModel.ToggleFlagJob(playlauncher: String, isfavourite: Boolean) {
    repository.holder.runTransaction {
        FavouriteFlagUpdateTask(repository.holder, isfavourite, playlauncher, 0)
    }
}

/** Hides (or shows) the folder folderPath: sets isFolderHidden of its rows. */
class ToggleFlagJob(val vm: VideoViewModel, val folderPath: String, val hidden: Boolean, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * folderPath reaches the task as playlauncher and hidden as isfavourite, so the task receives
     * (holder, hidden, folderPath, 0).
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.ToggleFlagJob(folderPath, hidden)
}
