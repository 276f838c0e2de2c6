/*
 * Server-side binder stub for the native ad view delegate. dispatchTransact maps codes 1 to 9 onto
 * parcel reads shaped like each call's arguments. It then checks that no argument data is left
 * over and writes a no-exception reply. Codes outside that range return false to report the
 * transaction as unhandled.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import ads.client2.EmptyMobileAdsCallbacks;
import image.NativeImageStubFactory;

public abstract class NativeAdViewDelegateStub extends BinderStub implements NativeAdViewDelegate {

    public static final int interfaceVersion = 0;

    // Arguments are read and the reply is written, but no delegate method is invoked.
    @Override
    public final boolean dispatchTransact(int action, Parcel args, Parcel result) {
        switch (action) {
            case 1:
                // Reads must follow the sender's write order, here a string and then a binder;
                // reading out of order would misalign every later read.
                args.readString();
                NativeImageStubFactory.asInterface(args.readStrongBinder());
                // Fails the call if bytes remain after the expected arguments, so a sender that
                // writes extra fields gets an error rather than a silent success.
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                break;
            case 2:
                args.readString();
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                // The reply carries a null interface, so the caller's lookup gets no view back for
                // any name.
                ParcelHelper.writeStrongInterface(result, null);
                break;
            case 3:
                NativeImageStubFactory.asInterface(args.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                break;
            case 4:
                result.writeNoException();
                // This code carries no arguments, so the reply is written without reading or
                // checking anything.
                break;
            case 5:
                NativeImageStubFactory.asInterface(args.readStrongBinder());
                // The int follows the binder; both are read to consume the full argument list.
                args.readInt();
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                break;
            case 6:
                NativeImageStubFactory.asInterface(args.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                break;
            case 7:
                NativeImageStubFactory.asInterface(args.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                break;
            case 8: {
                IBinder binder = args.readStrongBinder();
                if (binder != null) {
                    // A MediaContent is recognized only when the binder is local. A remote or null
                    // binder goes straight to the leftover-data check.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
                    if (localInterface instanceof MediaContent) {
                        MediaContent mediaContent = (MediaContent) localInterface;
                    }
                }
                ParcelHelper.enforceNoDataAvail(args);
                result.writeNoException();
                break;
            }
            case 9:
                NativeImageStubFactory.asInterface(args.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(args);
                synchronized ((EmptyMobileAdsCallbacks) this) {}
                result.writeNoException();
                break;
            default:
                // Unknown codes write nothing to result.
                return false;
        }
        return true;
    }

    public NativeAdViewDelegateStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }
}
