/*
 * Turns one target object and a kind number into a no-argument callback whose invoke() runs one of
 * several unrelated actions. Kinds 0, 6 and 7 run closeScope() and return Unit. Kinds 1 and 2
 * build a ViewModelOwner, and kinds 3 to 5 return a certificate list. Any other kind returns a
 * text description of a ParameterHolder. The kind also decides what type target is cast to, so a
 * dispatcher needs a target that matches its kind or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.ComponentCallbacks;
import android.support.v4.media.SyntheticOutlines;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SearchActivity;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.gesture.AdManager;
import app.widget.DispatchHolder;
import base.LevelLogger;
import base.Unit;
import collections.CollectionUtils;
import collections.EmptyList;
import connection.RealConnection;
import functions.Callback;
import internal.Intrinsics;
import internal.Lambda;
import parameters.ParameterHolder;
import registry.ScopeRegistry;
import savedstate.StateRegistryOwner;
import scope.Scope;
import scope.ScopeCallback;
import store.InstanceStore;
import tls.Handshake;
import viewmodel.ViewModelOwner;

public final class ActionDispatcher extends Lambda implements Callback {
    /**
     * Set once at construction; the same value chooses the branch in invoke() and again inside the
     * helper it calls.
     */
    public final int kind;
    /**
     * Cast per kind: SearchActivity for 0, ComponentCallbacks for 1, Fragment for 2, List for 3,
     * Callback for 4, RealConnection for 5, DispatchHolder for 6, Scope for 7 and ParameterHolder
     * for any other value.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        // Passes arity 0 to Lambda, which matches the argument-free invoke().
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                closeScope();
                return Unit.INSTANCE;
            case 1:
                return createViewModelHolder();
            case 2:
                return createViewModelHolder();
            case 3:
                return getCertificates();
            case 4:
                return getCertificates();
            case 5:
                return getCertificates();
            case 6:
                closeScope();
                return Unit.INSTANCE;
            case 7:
                closeScope();
                return Unit.INSTANCE;
            default:
                // Reached by any kind above 7; the holder is joined through its toString and
                // followed by a single space.
                return "| put parameters on stack " + ((ParameterHolder) this.target) + ' ';
        }
    }

    /**
     * Kind 1 uses the target itself as the store owner and attaches it as the saved-state owner
     * only when it also implements StateRegistryOwner, otherwise null. Any other kind, reached
     * here from kind 2, takes the store and the saved-state owner from the fragment's host
     * activity, so the ViewModels come from the activity's scope.
     */
    public final ViewModelOwner createViewModelHolder() {
        switch (this.kind) {
            case 1:
                ComponentCallbacks componentCallbacks = (ComponentCallbacks) this.target;
                // This cast throws if the target is not also a ViewModelStoreOwner; the instanceof
                // test below only covers the optional saved-state side.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) componentCallbacks;
                StateRegistryOwner registryOwner = null;
                if (componentCallbacks instanceof StateRegistryOwner) {
                    registryOwner = (StateRegistryOwner) componentCallbacks;
                }
                Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
                ViewModelStore store = storeOwner.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
                return new ViewModelOwner(store, registryOwner);
            default:
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so this branch must run while it is attached.
                ComponentActivity componentActivity = ((Fragment) this.target).requireActivity();
                FragmentActivity fragmentActivity = ((Fragment) this.target).requireActivity();
                ViewModelStore activityStore = componentActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(activityStore, "storeOwner.viewModelStore");
                return new ViewModelOwner(activityStore, fragmentActivity);
        }
    }

    /**
     * Kind 3 returns the held list as it is. Kind 4 calls the held callback only now. Kind 5 reads
     * the peer certificates from the connection's handshake and copies them into a new list.
     */
    public final List getCertificates() {
        switch (this.kind) {
            case 3:
                return (List) this.target;
            case 4:
                List list;
                try {
                    // The wrapped callback can throw this checked exception without declaring it.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) ((Callback) this.target).invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    // An unverified peer is turned into an empty certificate list instead of
                    // passing the exception to the caller.
                    list = EmptyList.INSTANCE;
                }
                return list;
            default:
                Handshake handshake = ((RealConnection) this.target).handshake;
                // Throws if the connection has no handshake, so kind 5 needs a connection that has
                // completed one.
                Intrinsics.checkNotNull(handshake);
                Iterable certificates = handshake.peerCertificates();
                // Sizes the list ahead of time from the iterable when its size is known, otherwise
                // from a default.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(certificates));
                for (Certificate certificate : (Iterable<Certificate>) certificates) {
                    // Each entry is cast, so a certificate that is not X.509 throws
                    // ClassCastException.
                    arrayList.add((X509Certificate) certificate);
                }
                return arrayList;
        }
    }

    /**
     * Each kind does different work here. Kind 0 opens the player from search and then shows an
     * interstitial ad. Kind 6 runs the holder's secondary store. Every other kind closes a Scope.
     */
    public final void closeScope() {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                int i = SearchActivity.defaultValue;
                searchActivity.openPlayer();
                AdManager adManager = AdManager.Companion.getInstance();
                SearchActivity searchActivity2 = (SearchActivity) this.target;
                adManager.showInterAd(searchActivity2, R.string.inter_am_new_cache, new SearchAdCallback(searchActivity2, 1));
                return;
            case 6:
                ((InstanceStore) ((DispatchHolder) this.target).secondary).execute();
                return;
            default:
                Scope currentScope = (Scope) this.target;
                // The scope is marked closed before any callback runs, so a callback that checks
                // the flag already sees it as closed.
                currentScope.closed = true;
                // Level 1 is checked first, so the message text is built only when that level is
                // enabled.
                if (((LevelLogger) currentScope.koin.logger).isLevelEnabled(1)) {
                    ((LevelLogger) currentScope.koin.logger).log("closing scope:'" + currentScope.id + '\'');
                }
                // Each registered callback is notified once. The list is then cleared, so a second
                // close finds nothing left to notify.
                Iterator it = currentScope.callbacks.iterator();
                while (it.hasNext()) {
                    ((ScopeCallback) it.next()).onScopeClose();
                }
                currentScope.callbacks.clear();
                Scope closingScope = (Scope) this.target;
                ScopeRegistry scopeRegistry = (ScopeRegistry) closingScope.koin.scopeRegistry;
                scopeRegistry.getClass();
                InstanceStore instanceStore = (InstanceStore) scopeRegistry.koin.instanceRegistry;
                instanceStore.getClass();
                Iterable values = ((Map) instanceStore.instances).values();
                ArrayList arrayList = new ArrayList();
                for (Object obj : values) {
                }
                Iterator it2 = arrayList.iterator();
                if (it2.hasNext()) {
                    SyntheticOutlines.checkInstance(it2.next());
                    throw null;
                }
                // The scope is removed from the registry by its id as the last step, after its
                // callbacks have run.
                scopeRegistry.scopes.remove(closingScope.id);
                return;
        }
    }
}
