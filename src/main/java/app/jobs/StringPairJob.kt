package app.jobs

internal suspend fun VideoViewModel.StringPairJob(position: Int, key: String, itemKey: String) {
    repository.holder.runTransaction {
        // Position moves from the first parameter to the last argument of StringPairBlock.
        StringPairBlock(repository.holder, key, itemKey, position)
    }
}
