package app.gesture;

import androidx.lifecycle.c0_2;

import app.billing2.PurchaseCallback;

import kotlin.jvm.functions.Function1;

/**
 * Passes each value given to a() to the callback unchanged.
 */
public final class LiveDataObserver implements c0_2 {
   public final Function1 callback;

   public LiveDataObserver(PurchaseCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void a(Object it) {
      this.callback.invoke(it);
   }
}
