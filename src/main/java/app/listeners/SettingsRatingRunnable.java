/*
 * Runs the same five-step star animation as RatingStepRunnable, but for SettingsActivity and with
 * the rate button held disabled. Each of kinds 0 to 4 sets the rating to kind plus one and resets
 * the button text to the rate-us string. Each also makes the button unclickable with the
 * unselected background and posts kind plus one to the activity's handler after 200 ms. Kind 5,
 * like any other unmatched value, sets the rating to 0 and posts nothing. Starting at kind 0, the
 * button stays disabled for the whole run of about 1000 ms, and no step in this class enables it
 * again.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.SettingsActivity;

/**
 * Fills the rating bar one star per step, scheduling the next step after 200 ms,
 * while keeping the rate button disabled.
 */
public final class SettingsRatingRunnable implements Runnable {
    /**
     * Step number; it fixes both the stars shown and which step is posted next.
     */
    public final int kind;
    /**
     * Supplies the rating bar, emoji image, action button and handler, which every step reads at
     * run time.
     */
    public final SettingsActivity activity;

    public SettingsRatingRunnable(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activity.ratingBar.setRating(1.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 1 star (kind 0)
                SettingsActivity settingsActivity = activity;
                settingsActivity.actionButton.setText(settingsActivity.getResources().getString(R.string.rate_us));
                // Clickability and background are reapplied on each step, so a change other code
                // makes to the button during the animation is undone at the next step.
                activity.actionButton.setClickable(false);   // not clickable
                SettingsActivity resourcesOwner = activity;
                resourcesOwner.actionButton.setBackground(resourcesOwner.getResources().getDrawable(R.drawable.bg_btn_unselected)); // unselected background
                SettingsActivity host = activity;
                // For example, kind 2 sets 3 stars and schedules kind 3, which runs about 200 ms
                // later and shows 4.
                host.handler.postDelayed(new SettingsRatingRunnable(host, 1), 200L);  // next step after 200 ms
                return;
            }
            case 1: {
                activity.ratingBar.setRating(2.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 2 stars (kind 1)
                SettingsActivity settingsActivity = activity;
                settingsActivity.actionButton.setText(settingsActivity.getResources().getString(R.string.rate_us));
                activity.actionButton.setClickable(false);   // not clickable
                SettingsActivity resourcesOwner = activity;
                resourcesOwner.actionButton.setBackground(resourcesOwner.getResources().getDrawable(R.drawable.bg_btn_unselected)); // unselected background
                SettingsActivity host = activity;
                host.handler.postDelayed(new SettingsRatingRunnable(host, 2), 200L); // next step after 200 ms
                return;
            }
            case 2: {
                activity.ratingBar.setRating(3.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 3 stars (kind 2)
                SettingsActivity settingsActivity = activity;
                settingsActivity.actionButton.setText(settingsActivity.getResources().getString(R.string.rate_us));
                activity.actionButton.setClickable(false);   // not clickable
                SettingsActivity resourcesOwner = activity;
                resourcesOwner.actionButton.setBackground(resourcesOwner.getResources().getDrawable(R.drawable.bg_btn_unselected)); // unselected background
                SettingsActivity host = activity;
                host.handler.postDelayed(new SettingsRatingRunnable(host, 3), 200L); // next step after 200 ms
                return;
            }
            case 3: {
                activity.ratingBar.setRating(4.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 4 stars (kind 3)
                SettingsActivity settingsActivity = activity;
                settingsActivity.actionButton.setText(settingsActivity.getResources().getString(R.string.rate_us));
                activity.actionButton.setClickable(false);  // not clickable
                SettingsActivity resourcesOwner = activity;
                resourcesOwner.actionButton.setBackground(resourcesOwner.getResources().getDrawable(R.drawable.bg_btn_unselected)); // unselected background
                SettingsActivity host = activity;
                host.handler.postDelayed(new SettingsRatingRunnable(host, 4), 200L); // next step after 200 ms
                return;
            }
            case 4: {
                activity.ratingBar.setRating(5.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 5 stars (kind 4)
                SettingsActivity settingsActivity = activity;
                settingsActivity.actionButton.setText(settingsActivity.getResources().getString(R.string.rate_us));
                activity.actionButton.setClickable(false);  // not clickable
                SettingsActivity resourcesOwner = activity;
                resourcesOwner.actionButton.setBackground(resourcesOwner.getResources().getDrawable(R.drawable.bg_btn_unselected)); // unselected background
                SettingsActivity host = activity;
                host.handler.postDelayed(new SettingsRatingRunnable(host, 5), 200L); // next step after 200 ms
                return;
            }
            // Final step: the rating returns to 0 while the button keeps its disabled look, and
            // nothing is posted, so the chain ends here.
            default: { // kind 5
                activity.ratingBar.setRating(0.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 0 stars
                SettingsActivity settingsActivity = activity;
                settingsActivity.actionButton.setText(settingsActivity.getResources().getString(R.string.rate_us));
                activity.actionButton.setClickable(false);  // not clickable
                SettingsActivity resourcesOwner = activity;
                resourcesOwner.actionButton.setBackground(resourcesOwner.getResources().getDrawable(R.drawable.bg_btn_unselected)); // unselected background
                return;
            }
        }
    }
}
