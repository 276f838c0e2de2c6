// Stand-in for a library internal of the merged class app.ads2.CodecProvider (Google Play services'
// DynamiteModule.VersionPolicy.IVersions: g = getLocalVersion, i = getRemoteVersion). No job of the app
// reaches it.
package n6;

import android.content.Context;

public interface b_2 {
    int g(Context context, String moduleId);

    int i(Context context, String moduleId, boolean forceStaging);
}
