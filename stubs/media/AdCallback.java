// Stand-in for ExoPlayer 2.17 MediaItem.ClippingConfiguration (its CREATOR), named by the merged class
// app.db.wrap.CaseDispatcher; its clipping bundles become DataSourceFactory (ClippingProperties). No
// job of the app reaches that role; only the member it names is here.
package media;

import app.db.wrap.CaseDispatcher;

public final class AdCallback {
    public static final CaseDispatcher CREATOR = new CaseDispatcher(26);

    private AdCallback() {
    }
}
