/*
 * Base for binder client proxies that holds a remote binder and an interface descriptor. A caller
 * takes a request from obtainRequestParcel, writes its arguments, and passes the request to one
 * transact method. Every transact method recycles the request. The void methods recycle the reply
 * as well, while the three reply-returning methods give the reply to the caller to read and
 * recycle. All calls are synchronous, and readException rethrows any exception the remote side
 * wrote into the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxyBase implements IInterface {
    public final IBinder remote;

    public final String descriptor;

    public final int variant;


    /**
     * The descriptor is written as the interface token, which BinderStub's enforceInterface checks
     * on the receiving side. The parcel must then go to a transact method, which recycles it.
     */
    public final Parcel obtainRequestParcel() {
        switch (this.variant) {
        }
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transactVoid(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a blocking call that waits for the reply.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Same body as transactVoid: both parcels are recycled even if the call throws.
     */
    public final void transactVoidChecked(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * On success the reply is returned unrecycled, so the caller must recycle it. On a runtime
     * failure it is recycled here. The request parcel is recycled in every case.
     * A remote failure recycles it too.
     */
    public final Parcel transactAndReturn(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same contract as transactAndReturn. The getters of AttributionInfoProxy and
     * NativeAdImageProxy use it and recycle the reply themselves.
     */
    public final Parcel transactAndReadReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same contract as transactAndReturn.
     */
    public final Parcel transactWithReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (this.variant) {
        }
        // Returns the remote binder, so passing this proxy on across binder hands over the remote
        // object itself.
        return this.remote;
    }

    /**
     * The descriptor must match the one the remote stub enforces, or user-range calls are
     * rejected.
     */
    public BinderProxyBase(IBinder iBinder, String str, int i) {
        this.variant = i;
        this.remote = iBinder;
        this.descriptor = str;
    }
}
