// The members of app.gesture.ExtFunctionsKt under the top-level names MainActivity imports (gesture.*):
// each one reads or writes the one field or function there.
@file:JvmName("GestureExtFunctions")

package gesture

import android.app.Activity
import app.gesture.ExtFunctionsKt
import app.jobs.VideoViewModel

fun getActivityViewModel(activity: Activity): VideoViewModel = ExtFunctionsKt.getActivityViewModel(activity)

var onDismissCallback: Function1<Any?, Any?>?
    get() = ExtFunctionsKt.onDismissCallback
    set(value) {
        ExtFunctionsKt.onDismissCallback = value
    }

val onSuccessCallback: Function1<Any?, Any?>?
    get() = ExtFunctionsKt.onSuccessCallback

// Runs the denied callback when one is set.
fun onDeniedCallback() {
    ExtFunctionsKt.onDeniedCallback?.invoke()
}
