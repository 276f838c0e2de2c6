/*
 * Rating-bar listener for the settings rating dialog. It turns the chosen star count into a face
 * image, button text, button background and a statusCode on SettingsActivity. DialogActionListener
 * in mode 0 later reads that statusCode to choose between doing nothing, sending feedback, or
 * opening the store. Only the five-star case swaps which of the paired emoji and star views are
 * visible.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.willy.ratingbar.BaseRatingBar;
import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

public final class RatingFaceListener implements BaseRatingBar.OnRatingChangeListener {
    public final SettingsActivity activity;
    public final ImageView emojiLeft;
    public final ImageView emojiRight;
    public final ImageView starsLeft;
    public final ImageView starsRight;

    public RatingFaceListener(SettingsActivity activity, ImageView emojiLeft, ImageView emojiRight, ImageView starsLeft, ImageView starsRight) {
        this.activity = activity;
        this.emojiLeft = emojiLeft;
        this.emojiRight = emojiRight;
        this.starsLeft = starsLeft;
        this.starsRight = starsRight;
    }

    // statusCode: 0 = button disabled, 1 = ask for feedback, 2 = ask for a review
    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so ratings set from code update the face as well as taps do.
        updateFace(rating);
    }

    public void updateFace(float rating) {
        activity.getClass();
        // The cast truncates toward zero, so half stars round down: 3.5 becomes 3 and 0.5 becomes
        // 0. A rating of 6 or more matches no branch and leaves every view unchanged.
        int face = (int) rating;
        // Zero stars only turn off clickability. setEnabled is not called here, so the button
        // keeps whatever enabled state it already had.
        if (face == 0) {
            emojiLeft.setVisibility(View.GONE);
            emojiRight.setVisibility(View.VISIBLE);
            starsLeft.setVisibility(View.GONE);
            starsRight.setVisibility(View.VISIBLE);
            activity.emojiImage.setImageResource(R.drawable.angry);
            activity.actionButton.setText(activity.getResources().getString(R.string.rate_us));
            activity.actionButton.setClickable(false);
            activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn_unselected));
            activity.statusCode = 0;
        } else if (face == 1) {
            emojiLeft.setVisibility(View.GONE);
            emojiRight.setVisibility(View.VISIBLE);
            starsLeft.setVisibility(View.GONE);
            starsRight.setVisibility(View.VISIBLE);
            activity.emojiImage.setImageResource(R.drawable.angry);
            activity.actionButton.setText(activity.getResources().getString(R.string.feedback));
            activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn));
            activity.statusCode = 1;
            activity.actionButton.setClickable(true);
            activity.actionButton.setEnabled(true);
        } else if (face == 2) {
            emojiLeft.setVisibility(View.GONE);
            emojiRight.setVisibility(View.VISIBLE);
            starsLeft.setVisibility(View.GONE);
            starsRight.setVisibility(View.VISIBLE);
            activity.emojiImage.setImageResource(R.drawable.sad);
            activity.actionButton.setText(activity.getResources().getString(R.string.feedback));
            activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn));
            activity.statusCode = 1;
            activity.actionButton.setClickable(true);
            activity.actionButton.setEnabled(true);
        } else if (face == 3) {
            emojiLeft.setVisibility(View.GONE);
            emojiRight.setVisibility(View.VISIBLE);
            starsLeft.setVisibility(View.GONE);
            starsRight.setVisibility(View.VISIBLE);
            activity.actionButton.setText(activity.getResources().getString(R.string.feedback));
            activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn));
            activity.statusCode = 1;
            activity.actionButton.setClickable(true);
            activity.actionButton.setEnabled(true);
            // Here the face image is set after the button state, but the order does not change the
            // final result.
            activity.emojiImage.setImageResource(R.drawable.haha);
        } else if (face == 4) {
            emojiLeft.setVisibility(View.GONE);
            emojiRight.setVisibility(View.VISIBLE);
            starsLeft.setVisibility(View.GONE);
            starsRight.setVisibility(View.VISIBLE);
            activity.emojiImage.setImageResource(R.drawable.wow);
            activity.actionButton.setText(activity.getResources().getString(R.string.feedback));
            activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn));
            activity.statusCode = 1;
            activity.actionButton.setClickable(true);
            activity.actionButton.setEnabled(true);
        } else if (face == 5) {
            // Five stars is the only case that shows the left emoji and star views and hides the
            // right ones.
            emojiLeft.setVisibility(View.VISIBLE);
            emojiRight.setVisibility(View.GONE);
            starsLeft.setVisibility(View.VISIBLE);
            starsRight.setVisibility(View.GONE);
            activity.emojiImage.setImageResource(R.drawable.care);
            activity.actionButton.setText(activity.getResources().getString(R.string.rate_us));
            activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn));
            activity.actionButton.setClickable(true);
            activity.actionButton.setEnabled(true);
            // statusCode 2 makes the action button open the store listing instead of feedback.
            activity.statusCode = 2;
        }
    }
}
