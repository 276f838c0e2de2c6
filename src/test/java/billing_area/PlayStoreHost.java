package billing_area;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.vending.billing.InAppBillingService;

/**
 * The host's part: makes the Play Store's billing service stand-in the one that the Play Billing
 * Library finds and binds to, as a phone with the Play Store would.
 */
public final class PlayStoreHost {
    private PlayStoreHost() {
    }

    public static InAppBillingService install(Application app) {
        InAppBillingService service = new InAppBillingService();
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = InAppBillingService.PACKAGE;
        serviceInfo.name = InAppBillingService.class.getName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        Intent bind = new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolveInfo);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(serviceInfo.packageName, serviceInfo.name), service);
        return service;
    }
}
