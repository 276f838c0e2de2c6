package app.gesture

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import app.ads.AbstractAdListener
import app.ads.TypedAdCache
import app.cache.AdWrapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlavex.mediaplayer.mp4player.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

/**
 * The ads cache manager: preloaded interstitials per ad unit, used when the remote flag
 * "is_ads_from_ads_cache" is true or "ads_cache_id_type" is 3. The splash makes the placements
 * ([createPlacement] records each on this config) and keeps its record of them in [adDispatcher]
 * (DispatchHolder kind 23); [AdConfigCallback] builds the caches once the ads SDK is ready.
 */
class AdConfig private constructor() {
    @JvmField
    var adDispatcher: Any? = null

    private var context: Context? = null
    private val placements = JSONArray()
    private var caches: Map<Int, TypedAdCache> = Collections.emptyMap()

    /** Builds one interstitial cache per placement; they start loading at once. */
    fun startCaching() {
        val appContext = context ?: return
        if (!isCacheEnabled() || caches.isNotEmpty()) return
        val built = HashMap<Int, TypedAdCache>()
        for (i in 0 until placements.length()) {
            val placement = placements.getJSONObject(i)
            built[placement.getInt(KEY_UNIT)] = TypedAdCache(
                appContext, placement.getString(KEY_AD_UNIT_ID),
                app.queue.AdError(placement.getInt(KEY_QUEUE_SIZE)),
                placement.getLong(KEY_REFRESH_SECONDS), 1
            )
        }
        caches = Collections.unmodifiableMap(built)
        Log.d(TAG, "caching " + caches.size + " placements")
    }

    private fun cacheOf(@StringRes unit: Int): TypedAdCache? = caches[unit]

    /** Interstitials ready in the cache the screens show from (inter_am_new_cache). */
    fun getCount(activity: Activity): Int =
        if (isCacheEnabled()) cacheOf(R.string.inter_am_new_cache)?.adQueue?.size() ?: 0 else 0

    /**
     * Shows the oldest cached interstitial of [unit] on [activity]; its show events go to
     * [listener] and the cache loads a replacement. With none cached, the listener hears a failed
     * show.
     */
    fun loadInterstitial(activity: Activity, @StringRes unit: Int, listener: AbstractAdListener) {
        val cache = cacheOf(unit)
        val wrapper = cache?.adQueue?.removeOldest() as AdWrapper?
        if (cache == null || wrapper == null) {
            listener.onAdFailedToShow(AdError(0, "No cached ad for this unit", TAG))
            return
        }
        wrapper.listener = listener
        cache.refreshQueue()
        (wrapper.ad as InterstitialAd).show(activity)
    }

    companion object {
        private const val TAG = "[AdsCacheManagerX]"
        private const val KEY_UNIT = "unit"
        private const val KEY_AD_UNIT_ID = "ad_unit_id"
        private const val KEY_REFRESH_SECONDS = "refresh_seconds"
        private const val KEY_QUEUE_SIZE = "queue_size"

        @JvmStatic
        val instance = AdConfig()

        /** True when the remote values turn the ads cache on. */
        @JvmStatic
        fun isCacheEnabled(): Boolean {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            return remoteConfig.getBoolean("is_ads_from_ads_cache") || remoteConfig.getLong("ads_cache_id_type") == 3L
        }

        /**
         * One placement: the ad unit of string resource [unit], reloaded every [refreshSeconds]
         * (0: only when an ad is shown or expires), keeping up to [queueSize] ads.
         */
        @JvmStatic
        fun createPlacement(config: AdConfig, context: Context, @StringRes unit: Int, refreshSeconds: Int, queueSize: Int): JSONObject {
            val placement = JSONObject()
                .put(KEY_UNIT, unit)
                .put(KEY_AD_UNIT_ID, context.getString(unit))
                .put(KEY_REFRESH_SECONDS, refreshSeconds)
                .put(KEY_QUEUE_SIZE, queueSize)
            config.context = context.applicationContext
            config.placements.put(placement)
            return placement
        }
    }
}
