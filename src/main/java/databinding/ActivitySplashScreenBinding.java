/*
 * Holds the views of activity_splash_screen in final fields, plus five extra names that all point
 * at two of those views.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of layout activity_splash_screen that SplashScreenActivity and its listeners use. */
public final class ActivitySplashScreenBinding {
    public final ConstraintLayout root;
    public final RelativeLayout adBreakLayout;
    public final ImageView appIcon;
    public final ConstraintLayout mainContainer;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarSplash;
    public final TextView tvAdBreak;
    // The same views under the names the splash and its listeners read them by.
    public final Object registrationStatus;
    public final Object tertiary;
    public final RelativeLayout adContainer;
    public final RelativeLayout loadingLayout;
    public final RelativeLayout progressLayout;

    public ActivitySplashScreenBinding(ConstraintLayout root, RelativeLayout adBreakLayout, ImageView appIcon,
            ConstraintLayout mainContainer, ProgressBar progressBar, ProgressBar progressBarSplash, TextView tvAdBreak) {
        this.root = root;
        this.adBreakLayout = adBreakLayout;
        this.appIcon = appIcon;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.progressBarSplash = progressBarSplash;
        this.tvAdBreak = tvAdBreak;
        // registrationStatus, adContainer, loadingLayout and progressLayout all receive
        // adBreakLayout, so showing or hiding any one of them changes the others too; tertiary
        // receives progressBarSplash.
        this.registrationStatus = adBreakLayout;
        this.tertiary = progressBarSplash;
        this.adContainer = adBreakLayout;
        this.loadingLayout = adBreakLayout;
        this.progressLayout = adBreakLayout;
    }
}
