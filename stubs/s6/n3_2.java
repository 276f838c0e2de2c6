// Stand-in for a Phenotype (play-services-measurement) internal of the merged class
// app.gesture.FileUtilsX (its "HermeticFileOverrides" supplier role; not served by the registry).
// No job of the app reaches that role; only the members it names are here.
package s6;

import androidx.collection.ArrayMap;

public final class n3_2 {
    /** Flag values by package name, then by flag name. */
    public final ArrayMap a;

    public n3_2(ArrayMap flagsByPackage) {
        this.a = flagsByPackage;
    }
}
