// Stand-in for a Phenotype (play-services-measurement) internal of the merged class
// app.gesture.FileUtilsX (its "HermeticFileOverrides" supplier role; not served by the registry).
// No job of the app reaches that role; only the members it names are here.
package s6;

public final class v3_2 {
    /** The flag registry; FileUtilsX reads it only so that this class is initialized. */
    public static final Object f = new Object();
}
