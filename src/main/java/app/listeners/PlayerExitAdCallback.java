package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The exit interstitial of the player: the callback the ad already had (the screen that registered
 * it, or the ads manager's own) runs first, then the player closes once the ad is gone or could not
 * show.
 */
public final class PlayerExitAdCallback extends FullScreenContentCallback {
    private final Activity player;
    private final FullScreenContentCallback before;

    public PlayerExitAdCallback(Activity player, FullScreenContentCallback before) {
        this.player = player;
        this.before = before;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (before != null) before.onAdShowedFullScreenContent();
    }

    @Override
    public void onAdImpression() {
        if (before != null) before.onAdImpression();
    }

    @Override
    public void onAdClicked() {
        if (before != null) before.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (before != null) before.onAdDismissedFullScreenContent();
        player.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if (before != null) before.onAdFailedToShowFullScreenContent(error);
        player.finish();
    }
}
