/*
 * Publishes connectivity changes as Boolean values in one shared MutableLiveData through a
 * singleton NetworkCallback: true when a network becomes available, false when one is lost.
 * postValue accepts calls from any thread and notifies observers on the main thread, and no value
 * is set until the first callback.
 */
package app.gesture;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public static final MutableLiveData networkState = new MutableLiveData();
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        networkState.postValue(Boolean.TRUE);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        networkState.postValue(Boolean.FALSE);
    }
}
