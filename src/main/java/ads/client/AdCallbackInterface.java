/*
 * Marker interface that extends IInterface and declares no methods of its own.
 */
package ads.client;

import android.os.IInterface;

public interface AdCallbackInterface extends IInterface {
}
