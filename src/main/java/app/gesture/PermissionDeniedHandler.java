/*
 * Handles a denied permission request for the stored activity. It asks again for notification
 * permission with no follow-up callback, logs the denied permissions, and shows a short toast.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;


public final class PermissionDeniedHandler {
   public final Function0 callback;
   public final Activity activity;

   public PermissionDeniedHandler(Activity activity, Function0 callback) {
      this.callback = callback;
      this.activity = activity;
   }

   public final void onPermissionDenied(Context context, ArrayList permissions) {
      ExtFunctionsKt.requestNotificationPermission(this.activity, (Function0)null);
      StringBuilder message = new StringBuilder();
      message.append("Denied:");

      // permissions must hold Strings. The log line reads like "Denied: a b".
      for (String permission : (ArrayList<String>) permissions) {
         message.append(" " + permission);
      }

      Log.d("Permissions", message.toString());
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(context, (CharSequence)"Permission Denied.", 0).show();
   }
}
