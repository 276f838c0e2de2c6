/*
 * Runnable that calls setClickable(true) on its stored view when run; the mode 0 branch and every
 * other mode do the same thing.
 */
package app.gesture;

import android.view.View;

public final class ClickableRunnable implements Runnable {
    public final View mView;
    public final int mode;

    public ClickableRunnable(View view, int mode) {
        this.mode = mode;
        mView = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                mView.setClickable(true);
                break;
            default:
                mView.setClickable(true);
                break;
        }
    }
}
