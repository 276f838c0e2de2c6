package app.jobs

import app.video.VideoIdUpdateTask

internal suspend fun VideoViewModel.IndexedPairJob(value: Int, size: Int) {
    // The order is swapped here: size is passed before value.
    repository.holder.runTransaction { VideoIdUpdateTask(repository.holder, size, value) }
}
