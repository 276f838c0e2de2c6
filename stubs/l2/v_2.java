// Stand-in for a Glide model-loader internal of the merged class app.gesture.FileUtilsX (its
// ModelLoaderFactory role; Glide is not in the pom). No job of the app reaches that role; only the
// members it names are here.
package l2;

/** ModelLoaderFactory: builds a loader for the given multi-loader parameters. */
public interface v_2 {
    u_2 p(a0_2 parameters);
}
