package app.jobs

import app.video.FlagUpdateTask

internal suspend fun VideoViewModel.IndexedFlagJob(position: Int, watched: Boolean) {
    // The flag comes before position, the reverse of this function's parameter order.
    repository.holder.runTransaction { FlagUpdateTask(repository.holder, watched, position) }
}
