package app.gesture;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.b0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared callback that publishes true when a network becomes available and false when one
 * is lost.
 */
public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public static final b0_2 networkState = new b0_2();
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        networkState.g(Boolean.TRUE);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Losing one network publishes false, even if another network is still connected.
        networkState.g(Boolean.FALSE);
    }
}
