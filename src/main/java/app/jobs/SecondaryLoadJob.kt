package app.jobs

/**
 * Differs from PrimaryLoadJob only in using repository.holder and passing 2 first.
 */
internal suspend fun VideoViewModel.SecondaryLoadJob(token: Long) {
    repository.holder.runTransaction { LoadBlock(2, token, repository.holder) }
}
