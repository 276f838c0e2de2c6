package app.ads

/**
 * What the screen on top wants to hear of the app-open ad: shown, dismissed, failed to show, and
 * failed to load while the splash waits for it. Each is optional.
 */
object AppOpenCallbacks {
    @JvmField
    var onAdShowed: (() -> Unit)? = null

    @JvmField
    var onAdDismissed: (() -> Unit)? = null

    @JvmField
    var onAdFailedToShow: (() -> Unit)? = null

    @JvmField
    var onAdFailedToLoad: (() -> Unit)? = null
}
