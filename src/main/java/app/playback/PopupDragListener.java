/*
 * Touch handler that drags the floating popup and toggles the player controls. On ACTION_DOWN it
 * records the window's layout position and the raw touch point. It then hides the controller if
 * visible and shows it otherwise. Each ACTION_MOVE sets the position to the start plus the
 * finger's raw offset and applies it through updateViewLayout. ACTION_UP is consumed with no
 * change, other actions return false, and any exception is printed and returns false.
 */
package app.playback;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlavex.mediaplayer.mp4player.services.BackgroundService;


public final class PopupDragListener implements View.OnTouchListener {

    public final BackgroundService service;
    public final WindowManager.LayoutParams params;

    public int startX;
    public int startY;
    public float touchDownX;
    public float touchDownY;

    public PopupDragListener(BackgroundService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        try {
            final int action = event.getAction();

            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_UP) {
                        return false;
                    }
                } else {
                    // Raw screen coordinates keep the offset independent of the window's own
                    // movement. Down at (100,200) with the window at (30,40), then a move to
                    // (150,260), gives x=80 and y=100.
                    params.x = startX + (int) (event.getRawX() - touchDownX);
                    params.y = startY + (int) (event.getRawY() - touchDownY);

                    BackgroundService.floatingWindowManager.updateViewLayout(
                            BackgroundService.floatingView,
                            params
                    );
                }
                return true;
            }

            // ACTION_DOWN
            startX = params.x;
            startY = params.y;
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();

            PlayerView player = service.playerView;
            if (player != null && player.isControllerVisible()) {
                if (service.playerView != null) {
                    service.playerView.hideController();
                }
            } else {
                // With no playerView this throws; the catch below prints it and returns false.
                PlayerView pv = service.playerView;
                pv.showController();
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
