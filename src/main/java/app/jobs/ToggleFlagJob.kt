package app.jobs

import app.video.FavouriteFlagUpdateTask

internal suspend fun VideoViewModel.ToggleFlagJob(playlauncher: String, isfavourite: Boolean) {
    repository.holder.runTransaction {
        // StringFlagRetryJob makes this same call but passes 1 instead of 0.
        FavouriteFlagUpdateTask(repository.holder, isfavourite, playlauncher, 0)
    }
}
