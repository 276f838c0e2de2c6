// Stand-in for a Glide model-loader internal of the merged class app.gesture.FileUtilsX (its
// ModelLoaderFactory role; Glide is not in the pom). No job of the app reaches that role; only the
// members it names are here.
package l2;

/** ModelLoader. */
public interface u_2 {
}
