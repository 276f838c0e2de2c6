package app.jobs

/**
 * Runs LoadBlock in a transaction on repository.builder and passes it that same builder.
 */
internal suspend fun VideoViewModel.PrimaryLoadJob(
    token: Long,
) {
    repository.builder.runTransaction { LoadBlock(1, token, repository.builder) }
}
