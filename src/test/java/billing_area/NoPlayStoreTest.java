/*
 * Runs the purchase screen with no billing service registered, since unlike
 * InAppPurchaseActivityTest it never calls PlayStoreHost.install. After a fixed wait the price
 * text must still be empty. Pressing Continue must then leave c_2.d false and start no activity.
 */
package billing_area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.InAppPurchaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone without the Play Store: billing is unavailable, the screen still works, nothing is sold. */
@RunWith(RobolectricTestRunner.class)
public class NoPlayStoreTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void noPriceAndContinueStartsNoPurchase() throws Exception {
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InAppPurchaseActivity.class)).setup().get();
        // A fixed sleep is used instead of polling because the expected state is the absence of a
        // price. The idle that follows runs any callback the billing setup posted meanwhile.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        TextView price = activity.findViewById(R.id.pricesTextView);
        assertEquals("", price.getText().toString());

        activity.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c_2.d(activity));
        // getNextStartedActivity returns null when nothing was started, so this shows that
        // Continue led to no purchase screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
