// Stand-in for a Phenotype (play-services-measurement) internal of the merged class
// app.gesture.FileUtilsX (its "HermeticFileOverrides" supplier role; not served by the registry).
// No job of the app reaches that role; only the members it names are here.
package s6;

import android.os.UserManager;

public final class j3_2 {
    /** The cached UserManager; unset until the library looks it up. */
    public static UserManager a;
}
