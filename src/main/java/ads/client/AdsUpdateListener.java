/*
 * Binder interface whose single callback delivers an updated, untyped list of ads.
 */
package ads.client;

import android.os.IInterface;

import java.util.List;

public interface AdsUpdateListener extends IInterface {
    public void onAdsUpdated(List ads);
}
