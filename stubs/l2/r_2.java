// Stand-in for a Glide model-loader internal of the merged class app.gesture.FileUtilsX (its
// ModelLoaderFactory role; Glide is not in the pom). No job of the app reaches that role; only the
// members it names are here.
package l2;

import android.content.Context;

/** A media-store loader; kind picks which media-store model it loads. */
public final class r_2 implements u_2 {
    public final Context context;
    public final int kind;

    public r_2(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
