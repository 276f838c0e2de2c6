// Stand-in for an ExoPlayer 2.x MediaItem internal of the merged class app.video.VideoItemHolder
// (its MediaItem.Builder role; the real 2.19.1 constructors are not public). No job of the app
// reaches that role; only the members it names are here. Also MediaItem.LiveConfiguration's UNSET
// and CREATOR for the merged class app.db.wrap.CaseDispatcher (kind 27).
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import app.db.wrap.CaseDispatcher;

public final class Timing implements Bundleable {
    /** All values unset (C.TIME_UNSET and C.RATE_UNSET). */
    public static final Timing UNSET = new Timing(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235e+38f, -3.4028235e+38f);
    public static final CaseDispatcher CREATOR = new CaseDispatcher(27);

    public final long startMs;
    public final long offsetMs;
    public final long endMs;
    public final float minRate;
    public final float maxRate;

    public Timing(long startMs, long offsetMs, long endMs, float minRate, float maxRate) {
        this.startMs = startMs;
        this.offsetMs = offsetMs;
        this.endMs = endMs;
        this.minRate = minRate;
        this.maxRate = maxRate;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong(Integer.toString(0, 36), startMs);
        bundle.putLong(Integer.toString(1, 36), offsetMs);
        bundle.putLong(Integer.toString(2, 36), endMs);
        bundle.putFloat(Integer.toString(3, 36), minRate);
        bundle.putFloat(Integer.toString(4, 36), maxRate);
        return bundle;
    }
}
