// Stand-in for a library internal of the merged class app.video.PlaybackPrefs (androidx.core's
// PathParser.PathDataNode, whose constructors are not public in core 1.6.0). No job of the app reaches
// that role; only the members it names are here.
package pathdata;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

public final class PathSegment {
    /** The command letter, such as M, L or Z. */
    public char type;
    public float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment source) {
        this.type = source.type;
        this.params = source.params.clone();
    }

    /** Adds the segments to path, drawn by androidx.core's PathParser. */
    public static void toPath(PathSegment[] segments, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathSegment segment : segments) {
            data.append(segment.type);
            for (int i = 0; i < segment.params.length; i++) {
                data.append(i == 0 ? "" : ",").append(segment.params[i]);
            }
        }
        PathParser.PathDataNode.nodesToPath(PathParser.createNodesFromPathData(data.toString()), path);
    }
}
