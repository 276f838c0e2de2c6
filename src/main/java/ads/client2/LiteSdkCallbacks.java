/*
 * Callbacks that do no real work. initialize only logs a warning and posts the listener to the
 * main-thread handler, and the three setters ignore their arguments.
 */
package ads.client2;

import ads.client.AdapterInitializationListener;
import ads.client.InitializationListener;
import ads.client.MobileAdsCallbacksBase;
import ads.client.ServiceCallbacks;
import ads.log.AdLog;
import ads.log.MainThread;
import ads.nativeimage.NativeImageStubFactory;

public final class LiteSdkCallbacks extends MobileAdsCallbacksBase {

    @Override
    public final void initialize(ListAdapter request,
            AdapterInitializationListener adapterInitializationListener) {
        // The request is ignored; only the listener is passed on.
        warnOutdatedPlayServices(adapterInitializationListener);
    }

    @Override
    public final void setServiceCallbacks(ServiceCallbacks serviceCallbacks) {
        // do nothing
    }

    @Override
    public final void setNativeImageListener(NativeImageStubFactory initializationListener) {
        // do nothing
    }

    @Override
    public final void setPaidEventListener(PaidEventListenerStub paidEventListenerStub) {
        // do nothing
    }

    /**
     * Logs first, then posts, so the listener is reached asynchronously on the main thread after
     * this method has returned, not during the call.
     */
    public static void warnOutdatedPlayServices(InitializationListener initializationListener) {
        AdLog.warn(
                "This app is using a lightweight version of the Google Mobile Ads SDK that "
                        + "requires the latest Google Play services to be installed, but Google Play "
                        + "services is either missing or out of date.");
        // The listener and the constant 22 go into the posted task; MobileAdsSettingManagerStub
        // posts the same task class with this and 21.
        MainThread.handler.post(new androidx.activity.c_2(initializationListener, 22));
    }
}
