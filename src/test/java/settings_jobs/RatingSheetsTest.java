/*
 * Checks both rating sheets by driving their views directly: each test builds the main screen over
 * a one-video MediaStore, opens a sheet, then sets the rating bar and clicks the action button. It
 * reads back the button label, the emoji drawable, the started intent and the stored HasUserRated
 * flag. The back-sheet test depends on order, because its first sheet stores the rated flag that
 * makes the second back press show the exit-only variant.
 */
package settings_jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads2.PrefsManager;
import screens_jobs.Phone;

/** The rating sheets of the main screen's back and of Settings → Rate us. */
@RunWith(RobolectricTestRunner.class)
public class RatingSheetsTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Robolectric's drawable shadow records the resource the drawable was created from, so faces
     * are compared by resource id rather than by pixels.
     */
    private static int face(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backSheetTwoStarsAsksForFeedbackByMailAndThenOnlyOffersExit() throws Exception {
        Phone.mediaStore("clip.mp4");
        MainActivity main = Phone.main();
        // With no rating stored yet, a back press on the main screen shows the rating sheet.
        main.onBackPressed();
        Phone.run(8); // the sheet's star sweep ends at 0 stars
        assertTrue(main.ratingDialog.isShowing());
        // Setting the rating fires the bar's listener, which relabels the action button; two stars
        // gets Feedback rather than the store link.
        main.ratingBar.setRating(2f);
        assertEquals("Feedback", main.allowButton.getText().toString());
        main.allowButton.performClick();
        // The feedback path starts a mail intent from the activity, then closes the sheet and
        // stores the rated flag, as the next asserts check.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertFalse(main.ratingDialog.isShowing());
        assertTrue(PrefsManager.getInstance(main).preferences.getBoolean("HasUserRated", false));

        // Rated once: the next back shows the exit sheet with no stars.
        main.onBackPressed();
        Phone.run(8);
        assertEquals(android.view.View.GONE, main.ratingBar.getVisibility());
        assertEquals("Exit", main.allowButton.getText().toString());
    }

    @Test
    public void settingsSheetFacesLabelsStoreLinkAndZeroStarsDoNothing() throws Exception {
        Phone.mediaStore("clip.mp4");
        SettingsActivity s = SettingsJobsTest.openSettings(Phone.main()).get();
        s.findViewById(R.id.containerRateUs).performClick();
        Phone.run(8);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Zero stars must make the action button do nothing: the sheet stays up and no activity is
        // started.
        s.ratingBar.setRating(0f);
        s.actionButton.performClick();
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());

        s.ratingBar.setRating(2f);
        assertEquals(R.drawable.sad, face(s.emojiImage));
        assertEquals("Feedback", s.actionButton.getText().toString());
        // Five stars switches both the face and the action, so the click opens the store page
        // built from the app's own package name.
        s.ratingBar.setRating(5f);
        assertEquals(R.drawable.care, face(s.emojiImage));
        assertEquals("Rate us", s.actionButton.getText().toString());
        s.actionButton.performClick();
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + s.getPackageName(), store.getDataString());
        assertFalse(sheet.isShowing());
        assertTrue(PrefsManager.getInstance(s).preferences.getBoolean("HasUserRated", false));
    }
}
