// Stand-in for ExoPlayer 2.16/2.17 BundleableUtil.fromNullableBundle (gone from the pinned 2.19.1), which
// the merged class app.db.wrap.CaseDispatcher (its Format creator role) calls. No job of the app reaches
// that role; only the member it names is here.
package bundling;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class BundleHelper {
    private BundleHelper() {
    }

    /** Rebuilds the object with the creator, or gives null for a null bundle. */
    public static Bundleable fromNullableBundle(Bundleable.Creator creator, Bundle bundle) {
        return bundle == null ? null : creator.fromBundle(bundle);
    }
}
