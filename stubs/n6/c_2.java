// Stand-in for a library internal of the merged class app.ads2.CodecProvider (Google Play services'
// DynamiteModule: a = getLocalVersion, d = getRemoteVersion). No job of the app reaches it.
package n6;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    /** The MODULE_VERSION of the module's descriptor class bundled in the app, 0 when there is none. */
    public static int a(Context context, String moduleId) {
        try {
            Class<?> descriptor = context.getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }

    /** Remote modules come from Google Play services, which is not part of this build: none, 0. */
    public static int d(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
