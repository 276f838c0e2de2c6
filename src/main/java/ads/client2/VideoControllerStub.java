/*
 * Serves video controller transactions for a local implementation. Code 8 stores a lifecycle
 * callback and code 11 returns it, both under the implementation's lock. Codes 1 to 7, 9, 10, 12
 * and 13 answer by throwing RemoteException. Any other code returns false.
 */
package ads.client2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.BinderStub;
import ads.client.ParcelHelper;
import ads.client.VideoControllerImpl;

public abstract class VideoControllerStub extends BinderStub implements VideoController {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // handled stays true for every code except the default branch, and the throwing cases
        // never reach the return.
        boolean handled = true;
        InitializationCallback initializationCallback = null;
        VideoControllerImpl controller;
        switch (code) {
            case 1:
                throw new RemoteException();
            case 2:
                throw new RemoteException();
            case 3:
                ClassLoader classLoader = ParcelHelper.classLoader;
                // Code 3 still reads its int argument and checks that the parcel is empty before
                // throwing.
                data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                throw new RemoteException();
            case 4:
                throw new RemoteException();
            case 5:
                throw new RemoteException();
            case 6:
                throw new RemoteException();
            case 7:
                throw new RemoteException();
            case 8:
                IBinder readStrongBinder = data.readStrongBinder();
                InitializationCallback callbacks;
                // A null binder clears the stored callback. A binder with a matching local
                // interface yields that object; any other binder is wrapped in an
                // InitializationCallbackProxy.
                if (readStrongBinder == null) {
                    callbacks = null;
                } else {
                    IInterface iInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callbacks = iInterface instanceof InitializationCallback ? (InitializationCallback) iInterface : new InitializationCallbackProxy(readStrongBinder);
                }
                ParcelHelper.enforceNoDataAvail(data);
                // Assumes the concrete subclass is VideoControllerImpl, because any other subclass
                // fails this cast at runtime. The shared lock keeps this write and the read in
                // code 11 from interleaving.
                controller = (VideoControllerImpl) this;
                synchronized (controller.lock) {
                    controller.lifecycleCallbacks = callbacks;
                }
                reply.writeNoException();
                break;
            case 9:
                throw new RemoteException();
            case 10:
                throw new RemoteException();
            case 11:
                controller = (VideoControllerImpl) this;
                synchronized (controller.lock) {
                    initializationCallback = controller.lifecycleCallbacks;
                }
                reply.writeNoException();
                // The no-exception header is written before the callback binder, matching the
                // order the caller reads the reply.
                ParcelHelper.writeStrongInterface(reply, initializationCallback);
                break;
            case 12:
                throw new RemoteException();
            case 13:
                throw new RemoteException();
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
