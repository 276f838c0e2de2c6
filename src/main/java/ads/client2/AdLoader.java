/*
 * Binder-backed interface whose single call passes a ListAdapter request to a loader.
 */
package ads.client2;

import android.os.IInterface;

public interface AdLoader extends IInterface {

    void loadAd(ListAdapter adRequestParcel);
}
