package app.billing2

import android.app.Activity
import android.util.Log
import androidx.preference.PreferenceManager
import app.gesture.ExtFunctionsKt
import com.zenlavex.mediaplayer.mp4player.R
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass

class PurchaseDispatcher(
    private val manager: PurchaseManager,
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

                    if (purchaseInfo.getProductId() == activity.getString(R.string.IN_APP_NAME_REMOVE_ADS)) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putBoolean(activity.getString(R.string.is_premium), true).apply()
                        if (ExtFunctionsKt.getOnNotificationCallback() != null) {
                            ExtFunctionsKt.getOnNotificationCallback()!!.onCallback()
                        }
                        if (ExtFunctionsKt.getOnCompleteCallback() != null) {
                            ExtFunctionsKt.getOnCompleteCallback()!!.onCallback()
                        }
                        if (ExtFunctionsKt.getOnErrorCallback() != null) {
                            ExtFunctionsKt.getOnErrorCallback()!!.onCallback()
                        }
                        if (ExtFunctionsKt.getOnRetryCallback() != null) {
                            ExtFunctionsKt.getOnRetryCallback()!!.onCallback()
                        }
                        (activity.getApplication() as ApplicationClass).setSlotC(null)
                        (activity.getApplication() as ApplicationClass).setSlotD(null)
                        (activity.getApplication() as ApplicationClass).setSlotB(null)
                        (activity.getApplication() as ApplicationClass).setSlotA(null)
                        (activity.getApplication() as ApplicationClass).setSlotE(null)
                        (activity.getApplication() as ApplicationClass).setInterAdPair(null)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }
            else -> {
                for (listener in manager.updateListeners) {
                    if (purchased) listener.onSubscribed()
                    else listener.onNotSubscribed()
                }
            }
        }
    }
}
