/*
 * Adapts an OkHttp callback into a two-argument listener that learns whether a URL answered and a
 * message. A failure gives false with the exception text, and any response gives a 2xx check with
 * "success".
 */
package app.gesture;

import android.util.Log;

import app.listeners.NetworkUrlCallback;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;



public final class UrlCheckCallback implements Callback {
   public final Function2 listener;

   public UrlCheckCallback(NetworkUrlCallback listener) {
      this.listener = listener;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      Intrinsics.checkNotNullParameter(call, "call");
      // String.valueOf turns a null exception message into the text "null" rather than passing
      // null.
      this.listener.invoke(false, String.valueOf(e.getMessage()));
      Log.e("ExtFunctions", "IOException while checking URL" + e.getMessage());
   }

   @Override
   public final void onResponse(Call call, Response response) {
      // any 2xx status counts as a reachable URL
      int code = response.code();
      // The response is closed before the listener runs, which releases its connection, and the
      // body is never read. For example, status 204 gives true and 404 gives false.
      response.close();
      this.listener.invoke(200 <= code && code < 300, "success");
   }
}
