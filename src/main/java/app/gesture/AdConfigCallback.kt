package app.gesture

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Starts the ads cache of [config] once the ads SDK has initialized. */
class AdConfigCallback(private val config: AdConfig) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        config.startCaching()
    }
}
