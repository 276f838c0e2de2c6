package app.jobs

internal suspend fun VideoViewModel.BatchWriteJob(items: ArrayList<Video>) {
    // The whole list goes to BatchBlock within a single builder transaction.
    repository.builder.runTransaction { BatchBlock(5, repository.builder, items) }
}
