package app.jobs

internal suspend fun VideoViewModel.KeyExpiryJob(videoId: String, now: Long) {
    // This is the same ValueBlock as ListCompletionJob, but with a String and 1 last.
    repository.builder.runTransaction { ValueBlock(repository.builder, videoId, now, 1) }
}
