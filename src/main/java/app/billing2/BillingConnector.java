/*
 * Sets up a billing connection when constructed. It builds the listener object, wraps it in a
 * BillingClient and, unless that client is already ready, connecting or closed, starts binding to
 * the Play Store billing service. Each early outcome and each failure path is logged, sent as an
 * analytics event and passed to the listener's onResult; a successful bind is only logged. The
 * purchase-update broadcast receiver is registered at most once per registration object, guarded
 * by its registered flag. Later code reaches the listener through getClient, which fails if the
 * public client field is null.
 */
package app.billing2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.List;

import app.billing.BillingClient;
import com.android.billingclient.api.BillingResult;
import app.billing.BillingResultConstants;
import app.billing.ReceiverRegistration;
import app.billing.ScreenStateReceiver;

import bundles.IntentBundle;

import compat.ReceiverCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import logging.BillingLogger;

import logs.Analytics;

public final class BillingConnector{
    /**
     * Public and mutable; getClient throws when it is null, so clearing it makes every later
     * getClient call fail.
     */
    public AcknowledgeResponseListener client;

    /**
     * itemIds becomes the listener's fourth argument; the second and third arguments both get the
     * same empty list.
     */
    public BillingConnector(Context context, List itemIds) {
        List defaults = CollectionsKt.emptyList();
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is preferred because it outlives any single Activity; the given
        // context is the fallback when getApplicationContext returns null.
        Context context2 = context.getApplicationContext();

        this.client = new AcknowledgeResponseListener(context2 != null ? context2 : context, defaults, defaults, itemIds);
        // getClient returns the field assigned just above, so this cast cannot fail here.
        AcknowledgeResponseListener client2 = (AcknowledgeResponseListener) getClient();
        // No licence key is given, so purchases are not signature-checked.
        client2.pendingCallback = null;

        Context context3 = client2.context;
        if (context3 == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClient billingClient = new BillingClient(context3, client2);
        client2.billingClient = billingClient;
        // The cases are tried in order: a ready client reports OK at once, state 1 (logged as
        // connecting) and state 3 (logged as closed) report those results, and any other state
        // starts a new connection.
        if (billingClient.isReady()) {
            BillingLogger.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            IntentBundle logBundle = billingClient.analyticsBundle;
            BillingResult billingResult = BillingResultConstants.OK;
            logBundle.send(Analytics.successEvent(6));
            client2.onResult(billingResult);
        } else if (billingClient.connectionState == 1) {
            BillingLogger.e("BillingClient", "Client is already in the process of connecting to billing service.");
            IntentBundle logBundle2 = billingClient.analyticsBundle;
            BillingResult billingResult2 = BillingResultConstants.CONNECTING;
            logBundle2.sendWithResult(Analytics.failureEvent(37, 6, billingResult2));
            client2.onResult(billingResult2);
        } else if (billingClient.connectionState == 3) {
            BillingLogger.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            IntentBundle logBundle3 = billingClient.analyticsBundle;
            BillingResult billingResult3 = BillingResultConstants.CLOSED;
            logBundle3.sendWithResult(Analytics.failureEvent(38, 6, billingResult3));
            client2.onResult(billingResult3);
        } else {
            // Marked as connecting before binding starts; each failure path below puts the state
            // back to 0.
            billingClient.connectionState = 1;
            // getClass() only forces a NullPointerException here if receiverBundle is null.
            billingClient.receiverBundle.getClass();
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            ReceiverRegistration receiverRegistration = (ReceiverRegistration) billingClient.receiverBundle.payload;
            Context context4 = (Context) billingClient.receiverBundle.context;
            // The registered flag makes the receiver register once for this registration object,
            // even if setup runs again.
            if (!receiverRegistration.registered) {
                // On API 33 and later registration goes through ReceiverCompat; older releases use
                // the plain registerReceiver overload.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(context4, (ReceiverRegistration) receiverRegistration.bundle.payload, intentFilter);
                } else {
                    context4.registerReceiver((ReceiverRegistration) receiverRegistration.bundle.payload, intentFilter);
                }
                receiverRegistration.registered = true;
            }
            BillingLogger.d("BillingClient", "Starting in-app billing setup.");
            // The same object is stored as serviceConnection and passed to bindService, so the
            // platform's connect and disconnect callbacks for this bind go to it.
            ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver(billingClient, client2);
            billingClient.serviceConnection = screenStateReceiver;
            // The bind intent is limited to the Play Store package, so the query below returns
            // only services that package declares for this action.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
            // With no resolved service, SERVICE_UNAVAILABLE is reported without any bind attempt.
            if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                billingClient.connectionState = 0;
                BillingLogger.d("BillingClient", "Billing service unavailable on device.");
                IntentBundle logBundle4 = billingClient.analyticsBundle;
                BillingResult commandFailed = BillingResultConstants.SERVICE_UNAVAILABLE;
                logBundle4.sendWithResult(Analytics.failureEvent(41, 6, commandFailed));
                client2.onResult(commandFailed);
            } else {
                // Only the first match is used.
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    // Binding goes ahead only when the match belongs to the expected package and
                    // names a service class; otherwise the device is treated as lacking a valid
                    // Play Store.
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        // A copy of the query intent is made explicit with the resolved component
                        // and carries the library version as an extra.
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient.playBillingVersion);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return only means the bind
                        // was accepted; the connect callback arrives later on screenStateReceiver,
                        // so onResult is not called on this path.
                        if (billingClient.context.bindService(intent2, screenStateReceiver, 1)) {
                            BillingLogger.d("BillingClient", "Service was bonded successfully.");
                            ((AcknowledgeResponseListener) getClient()).connecting = false;
                        } else {
                            BillingLogger.e("BillingClient", "Connection to Billing service is blocked.");
                            billingClient.connectionState = 0;
                            BillingLogger.d("BillingClient", "Billing service unavailable on device.");
                            IntentBundle logBundle5 = billingClient.analyticsBundle;
                            BillingResult commandFailed2 = BillingResultConstants.SERVICE_UNAVAILABLE;
                            logBundle5.sendWithResult(Analytics.failureEvent(39, 6, commandFailed2));
                            client2.onResult(commandFailed2);
                        }
                    } else {
                        BillingLogger.e("BillingClient", "The device doesn't have valid Play Store.");
                        billingClient.connectionState = 0;
                        BillingLogger.d("BillingClient", "Billing service unavailable on device.");
                        IntentBundle logBundle6 = billingClient.analyticsBundle;
                        BillingResult commandFailed3 = BillingResultConstants.SERVICE_UNAVAILABLE;
                        logBundle6.sendWithResult(Analytics.failureEvent(40, 6, commandFailed3));
                        client2.onResult(commandFailed3);
                    }
                } else {
                    // A resolved entry without serviceInfo is reported as unavailable, the same as
                    // no match.
                    billingClient.connectionState = 0;
                    BillingLogger.d("BillingClient", "Billing service unavailable on device.");
                    IntentBundle logBundle7 = billingClient.analyticsBundle;
                    BillingResult commandFailed4 = BillingResultConstants.SERVICE_UNAVAILABLE;
                    logBundle7.sendWithResult(Analytics.failureEvent(1, 6, commandFailed4));
                    client2.onResult(commandFailed4);
                }
            }
        }
        ((AcknowledgeResponseListener) getClient()).connecting = false;
    }

    /**
     * Returns the listener as its ListenerHolder base type; callers cast it back to
     * AcknowledgeResponseListener.
     */
    public final ListenerHolder getClient() {
        AcknowledgeResponseListener acknowledgeResponseListener = client;
        if (acknowledgeResponseListener == null) {
            throw new RuntimeException("Call IapConnector to initialize billing service");
        }
        return acknowledgeResponseListener;
    }
}
