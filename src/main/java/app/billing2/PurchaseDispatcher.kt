/*
 * Delivers one purchase result, on whatever thread runs it, to listeners held by a ListenerHolder,
 * with mode choosing which list. In mode 0 each purchase-screen holder is visited, and only when
 * purchased is false and the product id matches the remove-ads resource string does it store a
 * premium flag, fire the shared callbacks, drop cached ads and close the screen. Other modes
 * report purchased to each update listener.
 */
package app.billing2

import android.app.Activity
import android.util.Log
import androidx.preference.PreferenceManager
import app.gesture.ExtFunctionsKt
import com.zenlavex.mediaplayer.mp4player.R
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass

class PurchaseDispatcher(
    private val manager: ListenerHolder,
    private val purchaseInfo: PurchaseInfo,
    private val purchased: Boolean,
    private val mode: Int
) : Runnable {

    override fun run() {
        // Mode 0 notifies the purchase screens; any other mode notifies the update listeners.
        when (mode) {
            0 -> for (holder in manager.activityListeners) {
                if (purchased) {
                    Log.d("TAG", "onSubscriptionPurchased: ")
                } else {
                    Log.d("TAG", "onSubscriptionPurchased: " + purchaseInfo)
                    val activity: InAppPurchaseActivity = holder.activity

                    // Any other product id leaves the activity open and the preferences untouched.
                    if (purchaseInfo.getProductId() == activity.getString(R.string.IN_APP_NAME_REMOVE_ADS)) {
                        // apply() saves asynchronously, under the key read from the is_premium
                        // resource.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean(activity.getString(R.string.is_premium), true).apply()
                        // Each callback is invoked only if set, so unset ones are skipped.
                        ExtFunctionsKt.onNotificationCallback?.invoke()
                        ExtFunctionsKt.onCompleteCallback?.invoke()
                        ExtFunctionsKt.onErrorCallback?.invoke()
                        ExtFunctionsKt.onRetryCallback?.invoke()
                        (activity.getApplication() as ApplicationClass).adSlotC = null
                        (activity.getApplication() as ApplicationClass).adSlotD = null
                        (activity.getApplication() as ApplicationClass).adSlotB = null
                        (activity.getApplication() as ApplicationClass).adSlotA = null
                        (activity.getApplication() as ApplicationClass).adSlotE = null
                        (activity.getApplication() as ApplicationClass).interAdPair = null
                        // The result is set before finish() so the launching screen receives
                        // RESULT_OK.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }
            else -> {
                // Each update listener gets exactly one call per run.
                for (listener in manager.updateListeners) {
                    if (purchased) listener.onSubscribed()
                    else listener.onNotSubscribed()
                }
            }
        }
    }
}
