package app.gesture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the first block in the calling coroutine, then the second one on the main dispatcher.
class StartupSuspendLambda(private val firstBlock: () -> Unit, private val secondBlock: () -> Unit) {
    /**
     * If firstBlock throws, secondBlock never runs. The call returns only after secondBlock
     * finishes.
     */
    suspend fun invokeSuspend() {
        firstBlock()
        withContext(Dispatchers.Main) { secondBlock() }
    }

}
