// Stand-in for a Phenotype (play-services-measurement) internal of the merged class
// app.gesture.FileUtilsX (its "HermeticFileOverrides" supplier role; not served by the registry).
// No job of the app reaches that role; only the members it names are here.
package s6;

import com.google.common.base.Optional;

public final class p3_2 {
    /** The overrides read once per process; null until the first read. */
    public static Optional a;
}
