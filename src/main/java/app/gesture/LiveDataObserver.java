package app.gesture;

import androidx.lifecycle.Observer;

import app.billing2.PurchaseCallback;

import kotlin.jvm.functions.Function1;

/**
 * Passes each value given to onChanged() to the callback unchanged.
 */
public final class LiveDataObserver implements Observer {
   public final Function1 callback;

   public LiveDataObserver(PurchaseCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onChanged(Object it) {
      this.callback.invoke(it);
   }
}
