/*
 * Gathers several unrelated provider and callback roles in one class, with the kind field choosing
 * which branch a_3, get and selectDecoder take. The media path goes through o, which names a codec
 * through createCodec, then configures, starts and wraps it in x_2, and releases it if any step
 * throws. selectDecoder merges two integer lookups, g and i, into a j2.i_2 whose c field records
 * which lookup won. This class forwards g and i to n6.c_2 itself.
 */
package app.ads2;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;

import j5.v_2;

import java.io.IOException;
import java.util.concurrent.Executors;

import m4.i_2;
import m4.j_2;
import m4.k_2;
import m4.u_2;
import m4.x_2;

import ads.client.e3_2;

import r6.g0_2;
import r6.h0_2;
import r6.w0_2;

import s3.o_2;

public final class CodecProvider implements o3.b_2, b4.c_2, u_2, j_2, y4.j_2, n6.b_2, e3_2, w0_2 {
    /**
     * Constructors set this, but it stays public and mutable, so a later write changes which
     * branch every later call takes.
     */
    public int kind;

    /**
     * Only kind is stored; extra never affects behaviour.
     */
    public CodecProvider(int kind, int extra) {
        this.kind = kind;
    }

    /**
     * Reads the codec name from config.a.a. Calling getClass makes a null config.a fail with
     * NullPointerException before any codec work starts. If createByCodecName throws, v_2.e is
     * skipped.
     */
    public static MediaCodec createCodec(i_2 config) throws IOException {
        config.a.getClass();
        String str = config.a.a;
        String valueOf = String.valueOf(str);
        v_2.d(valueOf.length() != 0 ? "createCodec:".concat(valueOf) : new String("createCodec:"));
        MediaCodec createByCodecName = MediaCodec.createByCodecName(str);
        v_2.e();
        return createByCodecName;
    }

    @Override
    public final Object a_3() {
        switch (this.kind) {
            case 28:
                return new r6.b_2();
            default:
                Handler handler = g0_2.a;
                h0_2.M(handler);
                return handler;
        }
    }

    @Override
    public final Object get() {
        // Kind 1 wraps a new single-thread executor on each call, and kind 4 throws
        // NullPointerException unless s3.a_2.f is already set. Kind 5 and unknown kinds reach the
        // inner switch, where 5 yields u3.b_2(1) and anything else u3.b_2(0).
        int i = this.kind;
        switch (i) {
            case 1:
                return new y1.b_2(Executors.newSingleThreadExecutor(), 1);
            case 2:
                return "com.google.android.datatransport.events";
            case 3:
                return o_2.C;
            case 4:
                s3.a_2 provided = s3.a_2.f;
                if (provided != null) {
                    return provided;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 5:
            default:
                switch (i) {
                    case 5:
                        return new u3.b_2(1);
                    default:
                        return new u3.b_2(0);
                }
        }
    }

    @Override
    public final boolean h(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // The capabilities argument is never read, so only the feature and MIME type decide the
        // answer.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    /**
     * Field a gets g's result and b gets i's result. c is -1 when a wins, 1 when b wins, and 0
     * when both are 0. The local i starts at 1 and doubles as the result code.
     */
    public final j2.i_2 selectDecoder(Context context, String str, n6.b_2 versions) {
        int version;
        int i = 1;
        int kind = this.kind;
        switch (kind) {
            // b is tried first with flag true, and a is queried only when b is 0. For example, b=0
            // and a=5 give c=-1, while b=2 gives c=1 without calling g.
            case 14: {
                j2.i_2 selection = new j2.i_2();
                selection.b = versions.i(context, str, true);
                if (selection.b != 0) {
                    selection.c = 1;
                } else {
                    selection.a = versions.g(context, str);
                    if (selection.a != 0) {
                        selection.c = -1;
                    }
                }
                return selection;
            }
            case 15: {
                j2.i_2 selection = new j2.i_2();
                selection.a = versions.g(context, str);
                if (selection.a != 0) {
                    selection.c = -1;
                } else {
                    selection.b = versions.i(context, str, true);
                    if (selection.b != 0) {
                        selection.c = 1;
                    }
                }
                return selection;
            }
            // Only b is looked up, with flag false. Field a is never written, and c is 1 for any
            // nonzero b.
            case 16: {
                j2.i_2 selection = new j2.i_2();
                selection.b = versions.i(context, str, false);
                if (selection.b == 0) {
                    i = 0;
                }
                selection.c = i;
                return selection;
            }
            case 17: {
                j2.i_2 selection = new j2.i_2();
                selection.a = versions.g(context, str);
                selection.b = versions.i(context, str, true);
                if (selection.a == 0 && selection.b == 0) {
                    selection.c = 0;
                } else {
                    // Ties favour a. For example, a=3 and b=3 give c=-1, while a=2 and b=5 give
                    // c=1.
                    if (selection.a >= selection.b) {
                        i = -1;
                    }
                    selection.c = i;
                }
                return selection;
            }
            case 18: {
                j2.i_2 selection = new j2.i_2();
                selection.a = versions.g(context, str);
                // The flag passed to i depends on a: false when a is nonzero, true when a is 0.
                if (selection.a != 0) {
                    selection.b = versions.i(context, str, false);
                } else {
                    selection.b = versions.i(context, str, true);
                }
                if (selection.a == 0 && selection.b == 0) {
                    selection.c = 0;
                } else {
                    if (selection.a >= selection.b) {
                        i = -1;
                    }
                    selection.c = i;
                }
                return selection;
            }
            case 19: {
                j2.i_2 selection = new j2.i_2();
                selection.a = versions.g(context, str);
                selection.b = versions.i(context, str, true);
                if (selection.a == 0 && selection.b == 0) {
                    selection.c = 0;
                } else {
                    // Unlike case 17, ties favour b. For example, a=3 and b=3 give c=1.
                    if (selection.b < selection.a) {
                        i = -1;
                    }
                    selection.c = i;
                }
                return selection;
            }
            // Queries like case 18 but compares like case 19, so a=4 and b=4 yield c=1.
            default: {
                j2.i_2 selection = new j2.i_2();
                selection.a = versions.g(context, str);
                if (selection.a != 0) {
                    version = versions.i(context, str, false);
                    selection.b = version;
                } else {
                    version = versions.i(context, str, true);
                    selection.b = version;
                }
                if (selection.a != 0 || version != 0) {
                    int local = selection.a;
                    if (version < local) {
                        i = -1;
                    }
                    selection.c = i;
                } else {
                    selection.c = 0;
                }
                return selection;
            }
        }
    }

    @Override
    public final void c(Throwable th, String str, float f) {
    }

    @Override
    public final void j(String str, Exception exc) {
    }

    @Override
    public final boolean e(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final k_2 o(i_2 config) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(config);
            v_2.d("configureCodec");
            codec.configure(config.b, config.d, config.e, 0);
            v_2.e();
            v_2.d("startCodec");
            codec.start();
            v_2.e();
            return new x_2(codec);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    public CodecProvider(android.support.v4.media.d source) {
        this.kind = 26;
    }

    @Override
    public final MediaCodecInfo b(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final long d(long j) {
        return j;
    }

    @Override
    public final int f() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final int g(Context context, String str) {
        return n6.c_2.a(context, str);
    }

    @Override
    public final int i(Context context, String str, boolean flag) {
        return n6.c_2.d(context, str, flag);
    }

    /**
     * The argument is ignored. The chained constructor already sets kind to 8, and the line after
     * it sets 8 again.
     */
    public CodecProvider(int i) {
        this(8, 0);
        this.kind = 8;
    }
}
