package app.gesture;

import android.util.Log;

import app.listeners.NetworkUrlCallback;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import na.w_2;

import ra.h;

public final class UrlCheckCallback {
   public final Function2 listener;

   public UrlCheckCallback(NetworkUrlCallback listener) {
      this.listener = listener;
   }

   /**
    * Reports failure to the listener as false with the exception message. A null message becomes
    * the text "null" through String.valueOf.
    */
   public final void onFailure(h call, IOException e) {
      Intrinsics.checkNotNullParameter(call, "call");
      this.listener.invoke(false, String.valueOf(e.getMessage()));
      Log.e("ExtFunctions", "IOException while checking URL" + e.getMessage());
   }

   public final void onResponse(h call, w_2 response) {
      // any 2xx status counts as a reachable URL
      int code = response.C;
      // A status from 200 to 299 reports true. Any other status reports false, still with
      // "success".
      this.listener.invoke(200 <= code && code < 300, "success");
   }
}
