/*
 * Local binder endpoint for the settings-manager interface that accepts every call but does almost
 * nothing. dispatchTransact decodes each incoming code, reads and discards the arguments, and
 * calls checkNoDataAvail. It then writes a success reply, in some cases followed by a fixed value.
 * Only two paths have effects: initialize logs a warning and posts a task to the main thread, and
 * setCallback or code 12 stores a callback in the shared callback field.
 */
package ads.client2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.AdapterCreator;
import ads.client.AdsUpdateListener;
import ads.client.AdsUpdateListenerProxy;
import ads.client.BinderStub;
import ads.client.ParcelHelper;
import ads.client.RequestConfiguration;
import ads.log.AdLog;
import ads.log.MainThread;
import ads.nativeimage.NativeImageStubFactory;

import java.util.Collections;
import java.util.List;

public final class MobileAdsSettingManagerStub extends BinderStub
        implements MobileAdsSettingManager {

    /**
     * Holds the last registered callback; setCallback writes it, and so does code 12, which can
     * also set it to null.
     */
    public AdsUpdateListener callback;

    public MobileAdsSettingManagerStub() {

        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void setAppSettings(IntPairParcelable settings) {
        // Do nothing.
    }

    @Override
    public final void setCallback(UpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public final void initialize() {
        AdLog.warn(
                "The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The posted task receives this stub rather than a listener, and it runs on the main
        // thread after initialize returns.
        MainThread.handler.post(
                new androidx.activity.c_2(this, 21));
    }

    @Override
    public final void setAppId(String applicationId) {
        // Do nothing.
    }

    @Override
    public final void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        // Do nothing.
    }

    @Override
    public final List getTestDeviceList() {
        return Collections.emptyList();
    }

    @Override
    public final void setOnInitializedListener(NativeImageStubFactory initializationListener) {
        // Do nothing.
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            // Code 1 takes the same path as a direct initialize call.
            case 1:
                this.initialize();
                reply.writeNoException();
                return true;
            // Codes 2, 3, 4, 10, 17 and 18 each read one value of the expected type and drop it.
            // The read still matters, because it moves the parcel position past the argument
            // before checkNoDataAvail runs.
            case 2:
                data.readFloat();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            case 3:
                data.readString();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            // Reads an int argument and drops it.
            case 4: {
                ClassLoader classLoader = ParcelHelper.classLoader;
                data.readInt();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            }
            // Code 5 reads a binder and then a string, while code 6 reads a string and then a
            // binder. In both cases the values are read in order and then dropped.
            case 5:
                NativeImageStubFactory wrapBinder =
                        NativeImageStubFactory.wrapBinder(data.readStrongBinder());
                String readString = data.readString();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            case 6:
                String readString2 = data.readString();
                NativeImageStubFactory wrapBinder2 =
                        NativeImageStubFactory.wrapBinder(data.readStrongBinder());
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            // After the success header, replies with the float 1.0f.
            case 7:
                reply.writeNoException();
                reply.writeFloat(1.0f);
                return true;
            // After the success header, replies with the int 0.
            case 8: {
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeInt(0);
                return true;
            }
            // Replies with an empty string after the success header.
            case 9:
                reply.writeNoException();
                reply.writeString("");
                return true;
            case 10:
                data.readString();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            // Reads the binder and checks its descriptor, and the parcel is consumed before
            // checkNoDataAvail runs.
            case 11: {
                IBinder adapterCreatorBinder = data.readStrongBinder();
                if (adapterCreatorBinder != null) {
                    IInterface queryLocalInterface =
                            adapterCreatorBinder.queryLocalInterface(
                                    "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    if (queryLocalInterface instanceof AdapterCreator) {
                        AdapterCreator adapterCreator = (AdapterCreator) queryLocalInterface;
                    }
                }
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            }
            // Code 12 resolves the callback: a null binder clears it, a binder from the same
            // process is used directly, and any other binder is wrapped in an
            // AdsUpdateListenerProxy.
            case 12:
                AdsUpdateListener iInitializationCallback;
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder == null) {
                    iInitializationCallback = null;
                } else {
                    IInterface queryLocalInterface2 =
                            readStrongBinder.queryLocalInterface(
                                    "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (queryLocalInterface2 instanceof AdsUpdateListener) {
                        iInitializationCallback = (AdsUpdateListener) queryLocalInterface2;
                    } else {
                        iInitializationCallback =
                                new AdsUpdateListenerProxy(
                                        readStrongBinder);
                    }
                }
                ParcelHelper.checkNoDataAvail(data);
                // The callback is stored only after checkNoDataAvail, so if that check throws, the
                // previous callback stays in place.
                this.callback = iInitializationCallback;
                reply.writeNoException();
                return true;
            // Replies with an empty typed list, the same result getTestDeviceList returns.
            case 13:
                reply.writeNoException();
                reply.writeTypedList(Collections.emptyList());
                return true;
            // Code 14 unpacks an IntPairParcelable through its CREATOR and drops it, the same
            // no-op as setAppSettings.
            case 14:
                IntPairParcelable settings =
                        (IntPairParcelable) ParcelHelper.readParcelable(data, IntPairParcelable.CREATOR);
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            // Code 15 reads no arguments and replies with only the success header.
            case 15:
                reply.writeNoException();
                return true;
            // Code 16 reads the inspector-closed listener binder and checks its descriptor; no
            // reference to it is kept.
            case 16: {
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface iInterface =
                            binder.queryLocalInterface(
                                    "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (iInterface instanceof AdInspectorClosedListenerBase) {
                        AdInspectorClosedListenerBase iOnAdInspectorClosedListener =
                                (AdInspectorClosedListenerBase) iInterface;
                    }
                }
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            }
            case 17: {
                ClassLoader classLoader = ParcelHelper.classLoader;
                data.readInt();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            }
            case 18:
                String readString3 = data.readString();
                ParcelHelper.checkNoDataAvail(data);
                reply.writeNoException();
                return true;
            // For any unknown code, returns false and leaves both parcels untouched.
            default:
                return false;
        }
    }
}
