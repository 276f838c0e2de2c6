package app.jobs

internal suspend fun VideoViewModel.ListToggleJob(filter: List<String>, newValue: Boolean) {
    // One holder transaction covers the whole filter list, whatever its length.
    repository.holder.runTransaction { FlagListBlock(repository.holder, filter, newValue) }
}
