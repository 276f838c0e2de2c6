package app.jobs

import app.video.DelayedBlock

internal suspend fun VideoViewModel.DelayedLoadJob(
    value: Int,
    delayToken: Long,
) {
    // The argument order differs from the signature: builder, then delayToken, then value.
    repository.builder.runTransaction { DelayedBlock(repository.builder, delayToken, value) }
}
