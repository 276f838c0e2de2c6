package app.jobs

internal suspend fun VideoViewModel.ListCompletionJob(
    index: Long,
    items: List<String>,
    onComplete: () -> Unit,
) {
    repository.builder.runTransaction { ValueBlock(repository.builder, items, index, 2) }
    // Runs only after runTransaction returns, and is skipped if the transaction throws.
    onComplete()
}
