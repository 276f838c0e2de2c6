/*
 * Animates the MainActivity rating view by stepping through kinds 0 to 5, with each run posting
 * the next kind to the activity's handler. Counting from the first run, kind 0 yields ratings 1,
 * 2, 3, 4 and 5 at 0, 200, 400, 600 and 800 ms. At 1000 ms, kind 5 sets the rating back to 0 and
 * posts nothing, ending the chain. Every step sets the same emoji drawable and puts the exit text
 * on allowButton.
 */
package app.listeners;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.MainActivity;

/**
 * Fills the rating bar one star per step, scheduling the next step after 200 ms.
 */
public final class RatingStepRunnable implements Runnable {
    /**
     * Step number: 0 to 4 set 1 to 5 stars and continue, while any other value runs the final
     * reset without posting.
     */
    public final int kind;
    public final MainActivity activity;

    public RatingStepRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activity.ratingBar.setRating(1.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 1 star (kind 0)
                MainActivity mainActivity = activity;
                mainActivity.allowButton.setText(mainActivity.getResources().getString(R.string.exit));
                MainActivity host = activity;
                // Each step posts a new instance rather than reusing this one, because kind is
                // final and the next step needs a different value.
                host.handler.postDelayed(new RatingStepRunnable(host, 1), 200L);                 // delay 200ms -> case 1
                return;
            }
            case 1: {
                activity.ratingBar.setRating(2.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 2 stars (kind 1)
                MainActivity mainActivity = activity;
                mainActivity.allowButton.setText(mainActivity.getResources().getString(R.string.exit));
                MainActivity host = activity;
                host.handler.postDelayed(new RatingStepRunnable(host, 2), 200L);                 // delay 200ms -> case 2
                return;
            }
            case 2: {
                activity.ratingBar.setRating(3.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 3 stars (kind 2)
                MainActivity mainActivity = activity;
                mainActivity.allowButton.setText(mainActivity.getResources().getString(R.string.exit));
                MainActivity host = activity;
                host.handler.postDelayed(new RatingStepRunnable(host, 3), 200L);                 // delay 200ms -> case 3
                return;
            }
            case 3: {
                activity.ratingBar.setRating(4.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 4 stars (kind 3)
                MainActivity mainActivity = activity;
                mainActivity.allowButton.setText(mainActivity.getResources().getString(R.string.exit));
                MainActivity host = activity;
                host.handler.postDelayed(new RatingStepRunnable(host, 4), 200L);                 // delay 200ms -> case 4
                return;
            }
            case 4: {
                activity.ratingBar.setRating(5.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 5 stars (kind 4)
                MainActivity mainActivity = activity;
                mainActivity.allowButton.setText(mainActivity.getResources().getString(R.string.exit));
                MainActivity host = activity;
                host.handler.postDelayed(new RatingStepRunnable(host, 5), 200L);                // delay 200ms -> case 5
                return;
            }
            // Negative kinds and kinds above 4 also land here, so the chain stops at the first
            // such step.
            default: {
                activity.ratingBar.setRating(0.0f);
                activity.emojiImage.setImageResource(R.drawable.haha);   // 0 stars (kind 5)
                MainActivity mainActivity = activity;
                mainActivity.allowButton.setText(mainActivity.getResources().getString(R.string.exit));
                return;
            }
        }
    }
}
