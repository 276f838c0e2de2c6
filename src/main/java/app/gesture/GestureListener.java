/*
 * Turns GestureDetector callbacks into player actions on the VideoPlayerActivity reached through
 * owner, which must also be a PlayerBaseContext because every callback casts it. onDown records
 * where the touch started (x, y and device volume) and marks the left or right half by setting
 * isDestroyedFlag or isFinishingFlag. onScroll reads those flags and start coordinates to send a
 * vertical drag to brightness or volume and a horizontal drag to seeking. onDoubleTap splits the
 * screen into three zones to seek 10 s back, seek 10 s forward or toggle playback, and
 * onSingleTapConfirmed toggles the controls. Each feedback icon gets a HideViewRunnable mode
 * posted one second later.
 */
package app.gesture;

import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenlavex.mediaplayer.mp4player.R;
import com.zenlavex.mediaplayer.mp4player.activities.VideoPlayerActivity;

import java.util.concurrent.TimeUnit;

import app.listeners.HideViewRunnable;
import app.listeners.PlayerBaseContext;
import com.google.android.exoplayer2.ExoPlayer;

 public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchListener owner;

    public GestureListener(GestureTouchListener owner) {
        this.owner = owner;
    }

    @Override
public boolean onDown(MotionEvent event) {
	//set-up intial values for gestures
	PlayerBaseContext playerBaseContext = (PlayerBaseContext) owner;
	// This is the same event GestureTouchListener already stored before passing it on; onDoubleTap
	// and onScroll read it from the activity.
	playerBaseContext.activity.lastMotionEvent = event;
	// Cleared on each new touch; onScroll sets it again once a drag changes something, and
	// GestureTouchListener reads it on release.
	playerBaseContext.activity.isAutoPlayPending = false;
	// A raw x exactly at screenWidth / 2 matches neither branch, so both side flags keep their
	// values from the previous gesture.
	if (event.getRawX() < (playerBaseContext.activity.screenWidth / 2)) {
		playerBaseContext.activity.isDestroyedFlag = true;
		playerBaseContext.activity.isFinishingFlag = false;
	} else if (event.getRawX() > (playerBaseContext.activity.screenWidth / 2)) {
		playerBaseContext.activity.isDestroyedFlag = false;
		playerBaseContext.activity.isFinishingFlag = true;
	}

	long timeInMilliseconds = 0L;
	// With zero milliseconds, the minutes-within-the-hour term and the seconds-within-the-minute
	// term are both 0, so the label resets to "00:00".
	playerBaseContext.activity.seekOffsetLabel = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)), TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds)));

	// These are the start coordinates of the gesture; onScroll subtracts them from the latest
	// event to get the drag distance.
	playerBaseContext.activity.brightnessStart = event.getX();
	playerBaseContext.activity.speedFloat = event.getY();

	//get current Volume Level of the device
	playerBaseContext.activity.volumeAtStart = playerBaseContext.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	playerBaseContext.activity.gestureBaseVolume = playerBaseContext.activity.volumeAtStart;

	return true;
}

    @Override
public boolean onDoubleTap(MotionEvent event) {
    PlayerBaseContext playerBaseContext = (PlayerBaseContext) owner;
	// the screen is split into a left, a centre and a right zone
	int LeftEndX =  ((playerBaseContext.activity.screenWidth) / 2) - 200;
	float RightStartX = (playerBaseContext.activity.screenWidth) / 2 + 200;

	if(playerBaseContext.activity.lastMotionEvent.getRawX() < LeftEndX){
		playerBaseContext.activity.isDestroyedFlag = true;
		playerBaseContext.activity.isFinishingFlag = false;
		playerBaseContext.activity.isCenterDoubleTap = false;
	} else if (playerBaseContext.activity.lastMotionEvent.getRawX() > RightStartX){
		playerBaseContext.activity.isDestroyedFlag = false;
		playerBaseContext.activity.isFinishingFlag = true;
		playerBaseContext.activity.isCenterDoubleTap = false;
	}
	else{
		playerBaseContext.activity.isDestroyedFlag = false;
		playerBaseContext.activity.isFinishingFlag = false;
		playerBaseContext.activity.isCenterDoubleTap = true;
	}

	//double tap to seek feature
	if (playerBaseContext.activity.isDestroyedFlag) {
		playerBaseContext.activity.backButton.setVisibility(View.VISIBLE);
		// HideViewRunnable mode 0 runs 1000 ms later on this thread's looper, whether or not a
		// player exists.
		new Handler().postDelayed(new HideViewRunnable(playerBaseContext, 0), 1000);
		if (playerBaseContext.activity.player != null) {
			// Targets 10 000 ms before the current position; the forward branch below adds the
			// same amount.
			playerBaseContext.activity.player.seekTo(playerBaseContext.activity.player.getCurrentPosition() - 10000);
		}
	} else if (playerBaseContext.activity.isFinishingFlag) {
		playerBaseContext.activity.fastForwardButton.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new HideViewRunnable(playerBaseContext, 1), 1000);
		if (playerBaseContext.activity.player != null) {
			playerBaseContext.activity.player.seekTo(playerBaseContext.activity.player.getCurrentPosition() + 10000);
		}
	} else if(playerBaseContext.activity.isCenterDoubleTap) {
		// double tap in the centre toggles play/pause
		playerBaseContext.activity.playPauseTapIcon.setVisibility(View.VISIBLE);
		if (playerBaseContext.activity.player != null) {
			// getPlayWhenReady true means the player is set to play, so the tap pauses and shows
			// the play drawable; otherwise it resumes and shows the pause drawable.
			if (playerBaseContext.activity.player.getPlayWhenReady()) {
				playerBaseContext.activity.playPauseTapIcon.setImageResource(R.drawable.play_button_2);
				playerBaseContext.activity.player.setPlayWhenReady(false);
				AppState.isPaused = false;
			} else {
				playerBaseContext.activity.playPauseTapIcon.setImageResource(R.drawable.ic_pause);
				playerBaseContext.activity.player.setPlayWhenReady(true);
				AppState.isPaused = true;
			}
		}
		// Scheduled outside the player check, so mode 2 runs even when there is no player.
		new Handler().postDelayed(new HideViewRunnable(playerBaseContext, 2), 1000);
	}

	Log.d("TAG", "onDoubleClick: ");

	return super.onDoubleTap(event);
}

    @Override
    public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        PlayerBaseContext playerBaseContext = (PlayerBaseContext) owner;
        try {
            // Drag distance from the onDown start, rounded up. For example, a start y of 500 and a
            // current y of 430 give ymoving -70; with xmoving 20 the drag counts as vertical.
            long xmoving = (long) Math.ceil(playerBaseContext.activity.lastMotionEvent.getX() - playerBaseContext.activity.brightnessStart);
            long ymoving = (long) Math.ceil(playerBaseContext.activity.lastMotionEvent.getY() - playerBaseContext.activity.speedFloat);
            // vertical swipe: brightness on the left half, volume on the right half
            if (Math.abs(ymoving) > Math.abs(xmoving)) {
                // Movement of 10 px or less on the dominant axis is ignored, and the side flags
                // set in onDown choose brightness or volume.
                if (playerBaseContext.activity.isDestroyedFlag && Math.abs(ymoving) > 10) {
                    //Disable brightness slider,when seekbar is visible for changing video position.
                    if (playerBaseContext.activity.seekbarContainer.getVisibility() != View.VISIBLE) {
                        VideoPlayerActivity.adjustBrightness(playerBaseContext.activity, ymoving);
                        // Makes GestureTouchListener skip scheduling mode 5 when this drag is
                        // released.
                        playerBaseContext.activity.isAutoPlayPending = true;
                    }
                } else if (playerBaseContext.activity.isFinishingFlag && Math.abs(ymoving) > 10) {
                    //Disable volume slider,when seekbar is visible for changing video position.
                    if (playerBaseContext.activity.seekbarContainer.getVisibility() != View.VISIBLE) {
                        VideoPlayerActivity.adjustVolume(playerBaseContext.activity, ymoving);
                        ExoPlayer player = playerBaseContext.activity.player;
                        int volumeLevel;
                        if (player != null) {
                            // Mute (setMuted) and the volume swipe both act on the device volume.
                            volumeLevel = player.isDeviceMuted() ? 0 : player.getDeviceVolume();
                        } else {
                            // With no player the level counts as 1, so the unmuted tint is chosen.
                            volumeLevel = 1;
                        }
                        // A device volume of 0 selects the colorPrimary (muted) tint.
                        if (volumeLevel < 1) {
                            playerBaseContext.activity.muteButton.setBackgroundTintList(playerBaseContext.activity.context.getResources().getColorStateList(R.color.colorPrimary));
                            // AppState.isRefreshing follows the tint: true with the muted colour,
                            // false otherwise.
                            AppState.isRefreshing = true;
                        } else {
                            playerBaseContext.activity.muteButton.setBackgroundTintList(playerBaseContext.activity.context.getResources().getColorStateList(R.color.colorRoundImage));
                            AppState.isRefreshing = false;
                        }
                        playerBaseContext.activity.isAutoPlayPending = true;
                    }
                }
            } else if (Math.abs(xmoving) > Math.abs(ymoving)) {
                //time change
                if (Math.abs(xmoving) > 10) {
                    //Disable video seek ,when brightness and volume feature is active.
                    if (playerBaseContext.activity.brightnessSliderContainer.getVisibility() != View.VISIBLE && playerBaseContext.activity.volumeSliderContainer.getVisibility() != View.VISIBLE) {
                        // Only reached when |xmoving| is strictly larger; a drag with equal
                        // distances on both axes changes nothing.
                        VideoPlayerActivity.seekByGesture(playerBaseContext.activity, xmoving);
                        playerBaseContext.activity.isAutoPlayPending = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the activity calls is printed and swallowed, so the base return
            // value is still given to the detector.
            e.printStackTrace();
        }
        return super.onScroll(firstEvent, secondEvent, distanceX, distanceY);
    }

    // Flags a confirmed single tap; the touch listener handles it on ACTION_UP.
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        ((PlayerBaseContext) owner).activity.tryItPending = true;
        // The tap is confirmed after its ACTION_UP went by GestureTouchListener: the controls toggle here.
        VideoPlayerActivity activity = ((PlayerBaseContext) owner).activity;
        // Runs synchronously, picking mode 4 when the toolbar is visible and mode 5 when it is
        // not; this is the same choice GestureTouchListener posts on release.
        new HideViewRunnable((PlayerBaseContext) owner, activity.toolbarLayout.getVisibility() == View.VISIBLE ? 4 : 5).run();
        // Cleared within the same callback that set it, so this path never leaves the flag on.
        activity.tryItPending = false;
        Log.d("TAG", "singleTap: ");
        return super.onSingleTapConfirmed(event);
    }
}
