/*
 * Robolectric tests of the premium purchase screen against the Play Billing library;
 * PlayStoreHost.install in setUp registers a billing service that the library can resolve and bind
 * to. open starts InAppPurchaseActivity from a plain intent and polls until the price text is
 * filled, because billing answers arrive on the main looper after work on other threads. One test
 * checks the shown price, presses Continue and waits for the cancellation message that the app's
 * billing listener logs. The other checks the two links in the terms text and that Close finishes
 * the screen.
 */
package billing_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.vending.billing.InAppBillingService;
import com.bumptech.glide.c_2;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PlayStoreHost.install(app);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Play Billing works on its own threads and answers on the main looper. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about two seconds, draining the main looper
        // on each pass. It returns without failing when the condition never holds, so callers
        // assert afterwards; the final idle runs callbacks posted during the last sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's PurchasesUpdatedListener was told the purchase flow was cancelled. */
    private static boolean cancelled() {
        // Cancellation is seen only through this exact log text under the tag
        // "GoogleBillingService". If the message changes, cancelled() returns false and the wait
        // runs its full two seconds.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleBillingService")) {
            if (item.msg.equals("onPurchasesUpdated: User canceled the purchase")) {
                return true;
            }
        }
        return false;
    }

    private ActivityController<InAppPurchaseActivity> open() throws InterruptedException {
        // As SettingsClickListener starts it.
        ActivityController<InAppPurchaseActivity> controller =
                Robolectric.buildActivity(InAppPurchaseActivity.class, new Intent(app, InAppPurchaseActivity.class)).setup();
        TextView price = controller.get().findViewById(R.id.pricesTextView);
        // The price arrives asynchronously, so open() returns only after the text view is
        // non-empty or the poll runs out.
        runUntil(() -> price.getText().length() > 0);
        return controller;
    }

    @Test
    public void showsTheStorePriceAndACancelledPurchaseLeavesTheAppUnpaid() throws Exception {
        InAppPurchaseActivity activity = open().get();
        TextView price = activity.findViewById(R.id.pricesTextView);
        // The expected text is the premium description, a space, InAppBillingService.DEFAULT_PRICE
        // and " /Yearly", so the screen must take its price from the bound billing service.
        assertEquals(app.getString(R.string.premium_desc) + " " + InAppBillingService.DEFAULT_PRICE + " /Yearly",
                price.getText().toString());

        activity.findViewById(R.id.continueButton).performClick();
        runUntil(() -> cancelled());
        assertTrue(cancelled());

        // After the cancel, c_2.d must be false and the is_premium key must be absent altogether,
        // not merely false. The screen also stays open.
        assertFalse(c_2.d(activity));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains(app.getString(R.string.is_premium)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyAreLinksAndCloseFinishes() throws Exception {
        InAppPurchaseActivity activity = open().get();
        TextView terms = activity.findViewById(R.id.termsOfServiceText);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There must be exactly two clickable spans, and the first one must cover exactly the
        // terms-of-service string.
        assertEquals(2, links.length);
        assertEquals(app.getString(R.string.terms_of_service),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(terms);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://vendor.example/1mb/terms-conditions/", opened.getDataString());
        // Read with a default of true, so the check fails unless opening the link actually stored
        // "showAOAd" as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("showAOAd", true));

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
