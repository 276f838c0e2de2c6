/*
 * Callback that stores an ad result handed to invoke. Mode 0 keeps an InterAdPair on the
 * ApplicationClass instance, mode 1 keeps a NativeAd there as adSlotA, and any other mode keeps
 * the NativeAd both on the activity and on the application. The application object outlives the
 * activity, so values stored there stay reachable after it closes.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dev.bytes.adsmanager.InterAdPair;
import com.zenlavex.mediaplayer.mp4player.activities.VideoFilesActivity;
import com.zenlavex.mediaplayer.mp4player.helper.ApplicationClass;
import kotlin.jvm.functions.Function1;

public final class AdPairSaver implements kotlin.jvm.functions.Function1 {
    public final VideoFilesActivity activity;
    public final int mode;

    public AdPairSaver(VideoFilesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                // The cast throws ClassCastException if the value is not an InterAdPair, so the
                // mode chosen at construction must match what the caller delivers.
                InterAdPair pair = (InterAdPair) value;
                int INITIAL_FLAG = VideoFilesActivity.INITIAL_FLAG;
                ((ApplicationClass) activity.getApplication()).interAdPair = pair;
                break;
            case 1:
                Activity activity2 = this.activity;
                NativeAd slot = (NativeAd) value;
                int INITIAL_FLAG2 = VideoFilesActivity.INITIAL_FLAG;
                ((ApplicationClass) activity2.getApplication()).adSlotA = slot;
                break;
            default:
                VideoFilesActivity activity3 = this.activity;
                NativeAd slot2 = (NativeAd) value;
                activity3.adSlot = slot2;
                ((ApplicationClass) activity3.getApplication()).adSlotA = slot2;
                break;
        }
        // The Function1 result is always null, so callers get nothing back.
        return null;
    }
}
