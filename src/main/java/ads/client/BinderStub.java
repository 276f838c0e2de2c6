/*
 * Server-side base for binder interfaces. It registers itself under a descriptor and sends each
 * incoming transaction to the subclass's dispatchTransact.
 */
package ads.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String str) {

        attachInterface(this, str);
    }

    @Override
    public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user call range are left to Binder's own handling first
        if (i > 16777215) {
            if (super.onTransact(i, data, reply, flags)) {
                return true;
            }
        } else {
            // A transaction in the user range must start with the matching interface token. The
            // client writes it in obtainRequestParcel; a mismatch makes enforceInterface throw.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransact(i, data, reply);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Returns true when the subclass handled the code and wrote any reply.
     */
    public abstract boolean dispatchTransact(int i, Parcel data, Parcel reply) throws RemoteException;
}
