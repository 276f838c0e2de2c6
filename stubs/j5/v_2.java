// Stand-in for a library internal of the merged class app.ads2.CodecProvider (ExoPlayer's TraceUtil,
// called by its obfuscated member names: d = beginSection, e = endSection). No job of the app reaches it.
package j5;

import android.os.Trace;

public final class v_2 {
    private v_2() {
    }

    /** Opens a systrace section. */
    public static void d(String sectionName) {
        Trace.beginSection(sectionName);
    }

    /** Closes the section opened last. */
    public static void e() {
        Trace.endSection();
    }
}
