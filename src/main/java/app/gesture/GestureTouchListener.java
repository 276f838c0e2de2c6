/*
 * Abstract touch listener whose subclasses must also be PlayerBaseContext, since onTouch casts
 * this to reach the activity. The constructor builds a GestureDetector whose GestureListener uses
 * this object as owner. Each event is stored as lastMotionEvent first. On ACTION_UP it schedules
 * HideViewRunnable modes, persists brightness and commits any pending drag seek, and only then
 * passes the event to the detector.
 */
package app.gesture;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.listeners.HideViewRunnable;
import app.listeners.PlayerBaseContext;
import app.ads2.PrefsManager;

public abstract class GestureTouchListener implements View.OnTouchListener {
    public GestureDetector detector;

    public GestureTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureListener(this));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The gesture callbacks measure from the latest event of the stream, kept here.
        ((PlayerBaseContext) this).activity.lastMotionEvent = event;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PlayerBaseContext playerBaseContext = (PlayerBaseContext) this;
            Handler handler = new Handler();
            // Mode 3 runs 100 ms after every release, whichever gesture ended.
            handler.postDelayed(new HideViewRunnable(playerBaseContext, 3), 100);
            if (playerBaseContext.activity.tryItPending) {
                // The toggle runs only when nextVideoContainer exists and is GONE; otherwise
                // tryItPending stays set for a later release.
                if (playerBaseContext.activity.nextVideoContainer != null && playerBaseContext.activity.nextVideoContainer.getVisibility() == View.GONE) {

                    if (playerBaseContext.activity.toolbarLayout.getVisibility() == View.VISIBLE) {
                        new Handler().postDelayed(new HideViewRunnable(playerBaseContext, 4), 200);
                    } else {
                        // isAutoPlayPending is set by a drag in GestureListener and cleared by
                        // onDown, so releasing a drag does not schedule mode 5.
                        if (!playerBaseContext.activity.isAutoPlayPending)
                            handler.postDelayed(new HideViewRunnable(playerBaseContext, 5), 200);
                    }
                    playerBaseContext.activity.tryItPending = false;
                }
            }

            //save brightness
            if (playerBaseContext.activity.isDestroyedFlag && playerBaseContext.activity.isBrightnessGesture) {
                PrefsManager.getInstance(playerBaseContext.activity.context).put("NewBrightnessLevel", playerBaseContext.activity.screenBrightness);
            }
            //save new video seekbar position
            if (playerBaseContext.activity.isSeekGesture) {
                if (playerBaseContext.activity.player != null) {
                    // seekAmount comes in as an offset and becomes the absolute target; for
                    // example, position 60 000 plus 15 000 gives 75 000, which is copied to
                    // seekOffsetMs and sought.
                    playerBaseContext.activity.seekAmount = (int) (playerBaseContext.activity.player.getCurrentPosition() + playerBaseContext.activity.seekAmount);
                    playerBaseContext.activity.seekOffsetMs = playerBaseContext.activity.seekAmount;
                    playerBaseContext.activity.player.seekTo(playerBaseContext.activity.seekAmount);

                    //revert it if player position is less than start position.
                    if (playerBaseContext.activity.player.getCurrentPosition() < 0)
                        playerBaseContext.activity.player.seekTo(0);
                }
                // Cleared even without a player, so the next release does not repeat the seek.
                playerBaseContext.activity.isSeekGesture = false;
            }

            Log.d("TAG", "onActionUp: ");
        }

        // Every event, ACTION_UP included, reaches the detector after the work above, and onTouch
        // returns the detector's result.
        return detector.onTouchEvent(event);
    }
}
