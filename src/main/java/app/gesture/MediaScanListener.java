/*
 * Scans one file with the media scanner and reports its media id. The constructor only creates the
 * connection, so file and callback must be set before connect() is called on connection.
 * onMediaScannerConnected then scans file as video/mp4, and onScanCompleted parses the id from the
 * returned Uri, passes it to callback and disconnects.
 */
package app.gesture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public Function1 callback;
    public File file;

    public MediaScanListener(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onMediaScannerConnected() {
        Object result = null;
        if (connection != null) {
            File file = this.file;
            connection.scanFile(file != null ? file.getAbsolutePath() : null, "video/mp4");
            result = Unit.INSTANCE;
        }
        // result stays null only when connection is null, and in that case this check throws.
        Intrinsics.checkNotNull(result);
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (uri == null) {
            // a failed scan reports no uri, and so no media id; the connection is still released
            if (connection != null) {
                connection.disconnect();
            }
            return;
        }
        Intrinsics.checkNotNullParameter(uri, "uri");
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
        // the media id is the last segment of the returned content uri
        List segments = StringsKt.split(uriString, new String[]{"/"}, false, 0);
        int parseInt = Integer.parseInt((String) segments.get(segments.size() - 1));
        Function1 dv = callback;
        if (dv != null) {
            dv.invoke(parseInt);
        }
        MediaScannerConnection msc = connection;
        if (msc != null) {
            msc.disconnect();
        }
    }
}
