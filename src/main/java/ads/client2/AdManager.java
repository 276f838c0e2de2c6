/*
 * Declares the binder-facing operations of a remote ad manager. These cover lifecycle (pause,
 * resume, destroy, show), loading with a callback stub, attaching listeners and options, and
 * queries that may fail with RemoteException.
 */
package ads.client2;

import android.os.IInterface;
import android.os.RemoteException;

import ads.client.ForwardingCallback;
import ads.client.VideoListener;
import ads.dynamic.NativeImage;
import ads.dynamic.NativeImageStubFactory;

public interface AdManager extends IInterface {
    void destroy();

    String getMediationAdapterClassName() throws RemoteException;

    ResponseInfoProxy getAdInfo() throws RemoteException;

    RewardedCallback getAdMetadata() throws RemoteException;

    NativeImage getWrappedAdView() throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    void pause();

    void resume();

    void setAdCallback(PaidEventListenerStub paidEventListenerStub);

    /**
     * Takes the concrete AdListenerStub, which turns incoming event codes into AdEventCallback
     * calls.
     */
    void setAdListener(AdListenerStub adListenerStub);

    void setAdRequest(RewardedCallback rewardedCallback);

    void setAdSizeListener(AdSizeListener adSizeListener);

    void setAdWindow(NativeImageStubFactory nativeImageStubFactory);

    void setAppEventListener(AppEventListener appEventListener);

    void setImmersiveMode(boolean enabled);

    boolean isLoading(ListAdapter adapter) throws RemoteException;

    /**
     * loadAd returns nothing. The passed AdLoadCallbackStub is the receiving end for the outcome
     * transactions, code 1 for a loaded ad and code 2 for an error.
     */
    void loadAd(ListAdapter adapter, AdLoadCallbackStub adLoadCallbackStub);

    void show();

    void setVideoOptions(ScreenStateReceiver screenStateReceiver);

    void setVideoListener(VideoListener videoListener);

    void setUserId(ForwardingCallback forwardingCallback);
}
