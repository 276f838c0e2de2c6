/*
 * No-op NativeAdViewDelegateStub that ignores every callback, and getNativeAd always returns null.
 * Callers get an object that accepts all calls without effect.
 */
package ads.client2;

import ads.client.NativeAdViewDelegateStub;
import ads.nativeimage.NativeImage;
import ads.nativeimage.NativeImageStubFactory;

public final class EmptyMobileAdsCallbacks extends NativeAdViewDelegateStub {

    @Override
    public final void destroy() {
        // do nothing
    }

    @Override
    public final void unregister(NativeImageStubFactory factory) {
        // do nothing
    }

    @Override
    public final NativeImage getNativeAd(String name) {
        // Callers must handle null here, because no image is ever looked up by name.
        return null;
    }

    @Override
    public final void setListener(NativeImage nativeImage) {
        // do nothing
    }

    @Override
    public final void setClickListener(NativeImageStubFactory factory) {
        // do nothing
    }

    @Override
    public final void recordImpression(NativeImageStubFactory factory, int value) {
        // do nothing
    }

    @Override
    public final void reportClick(NativeImageStubFactory factory, String name) {
        // do nothing
    }

    /**
     * The body is empty, but the method is synchronized, so a call still takes this object's
     * monitor.
     */
    @Override
    public final synchronized void register(NativeImageStubFactory factory) {
        // do nothing
    }
}
