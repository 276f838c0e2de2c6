/*
 * Local binder endpoint that forwards paid-event transactions to a PaidEventCallback. Code 1
 * unpacks a PaidEventParcel and passes its type, value and currency to the callback as a
 * RevenueValue. Code 2 reports whether a callback is set.
 */
package ads.client2;

import android.os.Parcel;

import ads.api.PaidEventCallback;
import ads.client.BinderStub;
import ads.client.ParcelHelper;
import ads.revenue.RevenueValue;

public final class PaidEventListenerStub extends BinderStub implements PaidEventListener {

    public final PaidEventCallback listener;

    public PaidEventListenerStub(final PaidEventCallback listener) {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                PaidEventParcel event = (PaidEventParcel) ParcelHelper.readParcelable(data,
                        PaidEventParcel.CREATOR);
                ParcelHelper.checkNoDataAvail(data);
                // With a null listener, the event is still read and checked, and the reply still
                // reports success.
                if (listener != null) {
                    listener.onPaidEvent(new RevenueValue(event.type,
                            event.value,
                            event.currency));
                }
                reply.writeNoException();
                return true;
            case 2:
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // Writes 1 when no listener is set and 0 otherwise.
                reply.writeInt(this.listener == null ? 1 : 0);
                return true;
            // For any other code, returns false without reading or replying.
            default:
                return false;
        }
    }
}
