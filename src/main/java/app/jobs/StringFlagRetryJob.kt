package app.jobs

import app.video.FavouriteFlagUpdateTask

internal suspend fun VideoViewModel.StringFlagRetryJob(title: String, value: Boolean) {
    repository.holder.runTransaction {
        // The only difference from ToggleFlagJob is this trailing 1 in place of 0.
        FavouriteFlagUpdateTask(repository.holder, value, title, 1)
    }
}
