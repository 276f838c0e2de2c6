/*
 * Binder interface for a native ad view delegate: callers look up, attach, register, position and
 * release views, passed as NativeImageStubFactory or NativeImage handles, then call destroy.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;
import image.NativeImage;
import image.NativeImageStubFactory;

public interface NativeAdViewDelegate extends IInterface {

    NativeImage getView(String name) throws RemoteException;

    void attachView(NativeImageStubFactory view);

    void setClickView(NativeImageStubFactory view);

    void setView(NativeImageStubFactory view, int flags);

    void releaseView(NativeImage view);

    void registerView(NativeImageStubFactory view, String name);

    void setMediaView(NativeImageStubFactory view);

    void destroy();

}
