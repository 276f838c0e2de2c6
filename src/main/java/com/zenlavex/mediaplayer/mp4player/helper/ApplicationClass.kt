/*
 * Sets up process-wide state when the app starts: applies the saved night-mode choice, starts Koin
 * with the database module, creates the app-open manager and registers the player notification
 * channel. The companion holds the notification manager, assigned in onCreate, and a session
 * counter starting at 1. showInterstitialAd requests an interstitial whose unit is picked by a
 * remote config value and stores the result in interAdPair.
 */
package com.zenlavex.mediaplayer.mp4player.helper

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.dev.bytes.adsmanager.ADUnitPlacements
import com.dev.bytes.adsmanager.InterAdPair
import com.dev.bytes.adsmanager.InterAdsManagerKt.loadInterstitialAd as requestInterAd
import com.google.android.gms.ads.nativead.NativeAd as AdSlot
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.ads2.PrefsManager as AppPrefs
import app.db.databaseModule
import com.zenlavex.mediaplayer.mp4player.app_open_ads_manager.AppOpenManager

class ApplicationClass : Application() {

    @JvmField
    var interAdPair: InterAdPair? = null
    @JvmField
    var adSlotA: AdSlot? = null
    @JvmField
    var adSlotB: AdSlot? = null
    @JvmField
    var adSlotC: AdSlot? = null
    @JvmField
    var adSlotD: AdSlot? = null
    @JvmField
    var adSlotE: AdSlot? = null

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var notificationManager: NotificationManager
        @JvmField
        var sessionCount = 1
    }

    override fun onCreate() {
        super.onCreate()
        // A missing key reads as 0, which maps to 1 (MODE_NIGHT_NO); 1 maps to 2 (MODE_NIGHT_YES)
        // and 2 to -1 (MODE_NIGHT_FOLLOW_SYSTEM), while any other stored value leaves the night
        // mode unchanged.
        when (AppPrefs.getInstance(this).sharedPreferences.getInt("DarkModeSwitchButton", 0)){
            0 -> {
                AppCompatDelegate.setDefaultNightMode(1)
            }
            1 -> {
                AppCompatDelegate.setDefaultNightMode(2)
            }
            2 -> {
                AppCompatDelegate.setDefaultNightMode(-1)
            }
        }

        startKoin {
            androidContext(this@ApplicationClass)
            modules(databaseModule)
        }
        AppOpenManager(this)

        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, and notifications meant for this channel
        // must use this same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "PlayerNotificationChannel",
                "Video Player Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "Showing notification"
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showInterstitialAd() {
        // A config value of exactly 2 selects INTER_AM_NEW, anything else INTER_AM; the callback
        // casts its argument to InterAdPair?, so null clears the field and another type throws
        // ClassCastException.
        requestInterAd(
            this,
            if (RemoteConfig.getInstance().getLong("ads_cache_id_type") == 2L) ADUnitPlacements.INTER_AM_NEW else ADUnitPlacements.INTER_AM,
            false,
            { pair: Any? -> interAdPair = pair as InterAdPair? },
            null,
            null,
            null
        )
    }
}
