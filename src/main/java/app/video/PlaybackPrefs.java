/*
 * Collects static helpers: hex encoding, parsing vector path strings into PathSegment arrays and
 * Path objects, a permission check that also consults app ops, fragment animation loading, and
 * Vorbis header and comment parsing into metadata. createPath feeds path text to parsePathData,
 * which cuts it at command letters and trims each number buffer with truncateFloats before
 * PathSegment.toPath draws the result. readVorbisCommentHeader relies on checkVorbisHeader for the
 * seven-byte identification. The only instance method, decode, validates a buffer and defers to a
 * subclass's decodeInternal.
 */
package app.video;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Path;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.k_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.u_2;

import app.ads2.CodecProvider;

import appops.AppOpsHelper;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Preconditions;

import com.zenlavex.mediaplayer.mp4player.R;


import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import pathdata.PathSegment;


import pool.ObjectPool;


public abstract class PlaybackPrefs {

    public static Field reflectedField;
    public static boolean sReflectionChecked;

    public static int sCachedSdkA = -1;
    public static int sCachedSdkB = -1;
    public static int sCachedSdkC = -1;

    public static final char[] HEX_UPPER_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static final char[] HEX_LOWER_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final CodecProvider sDefaultOptions = new CodecProvider(4, 0);

    /**
     * Holds 15 entries, as does ANALYTICS_PARAM_ALIASES. At the same index the two arrays give a
     * name and its short form, such as user_id and _id, and _sno and _sid each appear there twice.
     */
    public static final String[] ANALYTICS_PARAM_NAMES = {
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
    };

    public static final String[] ANALYTICS_PARAM_ALIASES = {
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid"
    };

    public static final ObjectPool sSmallPool = new ObjectPool(2);
    public static final ObjectPool sLargePool = new ObjectPool(3);

    /**
     * Writes two uppercase digits per byte, high nibble first, so the output is twice the input
     * length. Masking with 0xFF stops sign extension: byte -1 becomes 255 and yields "FF" instead
     * of a negative index.
     */
    public static String toHex(byte[] bytes) {
        int len = bytes.length;
        StringBuilder sb = new StringBuilder(len + len);
        for (int i = 0; i < len; i++) {
            int v = bytes[i] & 0xFF;
            sb.append(HEX_UPPER_DIGITS[v >>> 4]);
            sb.append(HEX_UPPER_DIGITS[v & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Compares shape only: equal length and, at each position, the same command type and parameter
     * count. Values are never compared, so M0,0 matches M5,5. A null array on either side gives
     * false.
     */
    public static boolean sameSegments(PathSegment[] a, PathSegment[] b) {
        if (a == null || b == null) return false;
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i].type != b[i].type || a[i].params.length != b[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 when permName is granted and -1 (PackageManager.PERMISSION_DENIED) when the plain
     * check fails or no package exists for the uid. Returns -2 when the app op tied to the
     * permission is not in mode 0, AppOpsManager.MODE_ALLOWED. When the permission has no op,
     * which is always the case below API 23, the plain check decides.
     */
    public static int checkOpPermission(Context context, String permName) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String pkgName = context.getPackageName();

        int result = context.checkPermission(permName, pid, uid);
        if (result == -1) {
            return -1;
        }

        String opStr = null;
        if (Build.VERSION.SDK_INT >= 23) {
            opStr = AppOpsManager.permissionToOp(permName);
        }
        if (opStr == null) {
            return 0;
        }

        // If the context has no package name, the first package for the uid is used. The equality
        // test below then fails and the proxy-op branch runs.
        if (pkgName == null) {
            String[] pkgs = context.getPackageManager().getPackagesForUid(uid);
            if (pkgs == null || pkgs.length <= 0) {
                return -1;
            }
            pkgName = pkgs[0];
        }

        int opMode = 1;
        if (Process.myUid() == uid && Objects.equals(context.getPackageName(), pkgName)) {
            // API 29 and later check the op for Binder.getCallingUid() and, only if that is
            // allowed, check it again for this uid with the context's op package name. Both checks
            // must allow it for the method to return 0.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager opsManager = AppOpsHelper.getAppOpsManager(context);
                opMode = AppOpsHelper.checkOpNoThrow(opsManager, opStr, Binder.getCallingUid(), pkgName);
                if (opMode == 0) {
                    opMode = AppOpsHelper.checkOpNoThrow(opsManager, opStr, uid, AppOpsHelper.getOpPackageName(context));
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                opMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, pkgName);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            opMode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, pkgName);
        }

        if (opMode != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Returns a new array of exactly newLength values: the first min(newLength, src.length) values
     * of src, then zeros. From 10 values, newLength 3 keeps src[0..2] and newLength 12 adds two
     * 0f. A negative newLength throws IllegalArgumentException.
     */
    public static float[] truncateFloats(float[] src, int newLength) {
        if (newLength < 0) throw new IllegalArgumentException();
        int start = 0;
        int srcLen = src.length;
        if (srcLen < 0) throw new ArrayIndexOutOfBoundsException();
        int newLen = newLength - start;
        int copyLen = Math.min(newLen, srcLen - start);
        float[] dest = new float[newLen];
        System.arraycopy(src, start, dest, 0, copyLen);
        return dest;
    }

    /**
     * Makes one PathSegment per command letter, holding the numbers that follow it; null gives
     * null and an empty string gives an empty array. Index 0 is always taken as the first command
     * because the scan starts at 1. "M0 0L1 1" gives M [0, 0] and L [1, 1], and a bad number
     * throws a RuntimeException naming its segment.
     */
    public static PathSegment[] parsePathData(String pathData) {
        if (pathData == null) return null;

        int start = 0;
        int end = 1;
        ArrayList<PathSegment> segments = new ArrayList<>();

        while (end < pathData.length()) {
            // Advance to the next command letter; 'e'/'E' belong to exponents, not commands.
            while (end < pathData.length()) {
                char ch = pathData.charAt(end);
                // Each product is at most zero only for a character between 'A' and 'Z' or between
                // 'a' and 'z' inclusive, so this tests for an ASCII letter.
                if ((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) {
                    if (ch != 'e' && ch != 'E') break;
                }
                end++;
            }

            String segStr = pathData.substring(start, end).trim();
            if (segStr.length() > 0) {
                float[] params;
                if (segStr.charAt(0) == 'z' || segStr.charAt(0) == 'Z') {
                    params = new float[0];
                } else {
                    try {
                        // A segment of n characters holds at most n numbers, so this buffer cannot
                        // overflow; it is trimmed to paramCount afterwards.
                        params = new float[segStr.length()];
                        int paramCount = 0;
                        int startPos = 1;
                        int slen = segStr.length();
                        while (startPos < slen) {
                            int i = startPos;
                            boolean isExponent = false;
                            boolean expressionComplete = false;
                            boolean continueNextExpression = false;
                            // Find where the current number ends: at a separator, a non-exponent
                            // minus sign or a second decimal point.
                            while (i < segStr.length()) {
                                char c = segStr.charAt(i);
                                boolean shouldAppendCurrentSegment = false;
                                if (c == ' ') {
                                    shouldAppendCurrentSegment = true;
                                    isExponent = false;
                                } else if (c != 'E' && c != 'e') {
                                    if (c != ',') {
                                        if (c != '-') {
                                            if (c == '.') {
                                                // A second point ends the number and starts the
                                                // next, so ".5.5" gives 0.5 and 0.5. The flag resets
                                                // for each number because it is declared inside the
                                                // outer loop.
                                                if (expressionComplete) {
                                                    shouldAppendCurrentSegment = true;
                                                    continueNextExpression = true;
                                                } else {
                                                    expressionComplete = true;
                                                }
                                            }
                                        } else if (i != startPos && !isExponent) {
                                            // A minus splits the number unless it opens the
                                            // current number or follows e or E, so "10-5" gives 10
                                            // and -5 while "1e-3" stays whole.
                                            shouldAppendCurrentSegment = true;
                                            continueNextExpression = true;
                                        }
                                    } else {
                                        shouldAppendCurrentSegment = true;
                                    }
                                    isExponent = false;
                                } else {
                                    isExponent = true;
                                }
                                if (shouldAppendCurrentSegment) break;
                                i++;
                            }
                            if (startPos < i) {
                                params[paramCount] = Float.parseFloat(segStr.substring(startPos, i));
                                paramCount++;
                            }
                            // After a minus or a second point, the delimiter begins the next
                            // number, so parsing resumes on it; a space or comma is stepped over.
                            startPos = continueNextExpression ? i : i + 1;
                        }
                        params = truncateFloats(params, paramCount);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException("error in parsing \"" + segStr + "\"", e);
                    }
                }
                segments.add(new PathSegment(segStr.charAt(0), params));
            }
            start = end;
            end++;
        }

        // A final lone command, such as the Z in "M0 0Z" or the whole input "Z", is not handled by
        // the loop because end has reached the length, so it is added here without parameters.
        if ((end - start) == 1 && start < pathData.length()) {
            segments.add(new PathSegment(pathData.charAt(start), new float[0]));
        }

        return segments.toArray(new PathSegment[segments.size()]);
    }

    /**
     * Returns null only for null input. Parse errors propagate unchanged from parsePathData, while
     * RuntimeExceptions from PathSegment.toPath are wrapped with the full path text.
     */
    public static Path createPath(String path) {
        Path result = new Path();
        PathSegment[] segments = parsePathData(path);
        if (segments != null) {
            try {
                PathSegment.toPath(segments, result);
                return result;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error in parsing " + path, e);
            }
        }
        return null;
    }

    /**
     * Each element is rebuilt through the PathSegment copy constructor, so the new array shares no
     * element with source; null gives null.
     */
    public static PathSegment[] copySegments(PathSegment[] source) {
        if (source == null) return null;
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i]);
        }
        return copy;
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /**
     * UserManager.isUserUnlocked exists only from API 24, so older releases report the user as
     * unlocked.
     */
    public static boolean isUserUnlocked2(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
        return true;
    }

    /**
     * Returns a u_2 holding an Animation or Animator for a fragment transition, or null. A
     * resource from k_2 field f, g, d or e, picked by isPop and isOpen, comes first; when that is
     * 0, transition style h picks a built-in pair. An "anim" resource is loaded as a view
     * Animation and anything else as an Animator.
     */
    public static u_2 loadFragmentAnimation(Context context, m_2 fragment, boolean isOpen, boolean isPop) {
        k_2 layoutParams = fragment.h0;
        int transitionStyle = (layoutParams == null) ? 0 : layoutParams.h;
        int animType = 0;

        if (isPop) {
            if (isOpen) {
                if (layoutParams != null) animType = layoutParams.f;
            } else {
                if (layoutParams != null) animType = layoutParams.g;
            }
        } else if (isOpen) {
            if (layoutParams != null) animType = layoutParams.d;
        } else {
            if (layoutParams != null) animType = layoutParams.e;
        }

        fragment.R(0, 0, 0, 0);
        if (fragment.d0 != null && fragment.d0.getTag(R.id.visible_removing_fragment_view_tag) != null) {
            fragment.d0.setTag(R.id.visible_removing_fragment_view_tag, null);
        }

        ViewGroup container = fragment.d0;
        // A container with a LayoutTransition gets no fragment animation.
        if (container != null && container.getLayoutTransition() != null) {
            return null;
        }

        // 4097 selects the open animators, 4099 the fade ones and 8194 the close ones, each split
        // by isOpen into enter and exit. Any other nonzero style gives -1.
        if (animType == 0 && transitionStyle != 0) {
            if (transitionStyle == 4097) {
                if (isOpen) {
                    animType = R.animator.fragment_open_enter;
                } else {
                    animType = R.animator.fragment_open_exit;
                }
            } else if (transitionStyle == 4099) {
                if (isOpen) {
                    animType = R.animator.fragment_fade_enter;
                } else {
                    animType = R.animator.fragment_fade_exit;
                }
            } else if (transitionStyle == 8194) {
                if (isOpen) {
                    animType = R.animator.fragment_close_enter;
                } else {
                    animType = R.animator.fragment_close_exit;
                }
            } else {
                animType = -1;
            }
        }

        if (animType != 0) {
            boolean hasXmlAnim = "anim".equals(context.getResources().getResourceTypeName(animType));
            boolean animLoadedNull = false;
            if (hasXmlAnim) {
                try {
                    Animation anim = AnimationUtils.loadAnimation(context, animType);
                    if (anim != null) {
                        return new u_2(anim);
                    }
                    animLoadedNull = true;
                } catch (Resources.NotFoundException e) {
                    throw e;
                } catch (RuntimeException e) {
                    // Not a view animation; fall back to loading an animator below.
                }
            }

            if (animLoadedNull) {
                return null;
            }

            try {
                Animator animator = AnimatorInflater.loadAnimator(context, animType);
                if (animator != null) {
                    return new u_2(animator);
                }
            } catch (RuntimeException e) {
                // For an "anim" resource both loaders have now failed, so the animator's exception
                // propagates. Otherwise the view loader gets a last, uncaught try.
                if (hasXmlAnim) {
                    throw e;
                }
                Animation anim = AnimationUtils.loadAnimation(context, animType);
                if (anim != null) {
                    return new u_2(anim);
                }
            }
        }

        return null;
    }

    /**
     * Turns each KEY=VALUE string into a VorbisComment, or into a PictureFrame when the key is
     * METADATA_BLOCK_PICTURE. Entries without '=' and pictures that fail to decode are logged and
     * skipped, so one bad entry does not drop the rest. Null is returned instead of empty
     * metadata.
     */
    public static Metadata parseVorbisComments(List<String> comments) {
        List<String> list = comments;
        ArrayList metadataList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            String comment = list.get(i);
            int mid = Util.SDK_INT;
            // Limit 2 splits only at the first '=', so "TITLE=a=b" keeps the value "a=b". An empty
            // string, or one without '=', gives a single part.
            String[] parts = comment.split("=", 2);

            if (parts.length != 2) {
                String msg;
                if (comment.length() != 0) {
                    msg = "Failed to parse Vorbis comment: ".concat(comment);
                } else {
                    msg = new String("Failed to parse Vorbis comment: ");
                }
                Log.w("VorbisUtil", msg);
            } else if (parts[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException,
                    // which is caught below as a RuntimeException.
                    byte[] data = Base64.decode(parts[1], 0);
                    metadataList.add(PictureFrame.fromPictureBlock(new ParsableByteArray(data)));
                } catch (RuntimeException e) {
                    Log.w("VorbisUtil", "Failed to parse vorbis picture", e);
                }
            } else {
                metadataList.add(new VorbisComment(parts[0], parts[1]));
            }
        }

        return metadataList.isEmpty() ? null : new Metadata(metadataList);
    }

    /**
     * Reads an optional seven-byte type-3 identification, then a little-endian length and vendor
     * string, a comment count and that many length-prefixed comments. The framing bit is read and
     * required only when parseCommentsOnly is true, and a clear bit throws ParserException.
     */
    public static VorbisUtil.CommentHeader readVorbisCommentHeader(ParsableByteArray data, boolean skipIdentification, boolean parseCommentsOnly) throws ParserException {
        if (skipIdentification) {
            checkVorbisHeader(3, data, false);
        }

        String vendor = data.readString((int) data.readLittleEndianUnsignedInt());
        int commentCount = (int) data.readLittleEndianUnsignedInt();
        String[] comments = new String[commentCount];

        // 11 is the seven header bytes plus the four-byte vendor length, and 4 is the comment
        // count; these are counted whether or not the header was read, and the final +1 is the
        // framing byte. Vendor "abc" with comments "A=1" and "BB=2" gives 18 + 7 + 8 = 33,
        // returned as 34.
        int bytesRead = vendor.length() + 11 + 4;
        for (int i = 0; i < commentCount; i++) {
            int len = (int) data.readLittleEndianUnsignedInt();
            comments[i] = data.readString(len);
            bytesRead += 4 + comments[i].length();
        }

        if (parseCommentsOnly && (data.readUnsignedByte() & 1) == 0) {
            throw ParserException.createForMalformedContainer("framing bit expected to be set", null);
        }

        return new VorbisUtil.CommentHeader(vendor, comments, bytesRead + 1);
    }

    /**
     * Consumes and checks a seven-byte header: at least seven bytes must remain, the first byte
     * must equal expectedType, and the letters "vorbis" must follow. Failure throws
     * ParserException unless quiet, which returns false instead. The && chain stops at the first
     * wrong letter, leaving the position just after it.
     */
    public static boolean checkVorbisHeader(int expectedType, ParsableByteArray data, boolean quiet) throws ParserException {
        int length = data.bytesLeft();
        if (length < 7) {
            if (!quiet) {
                throw ParserException.createForMalformedContainer("too short header: " + length, null);
            }
            return false;
        }

        int type = data.readUnsignedByte();
        if (type != expectedType) {
            if (!quiet) {
                String h = String.valueOf(Integer.toHexString(expectedType));
                String msg = (h.length() != 0)
                        ? "expected header type ".concat(h)
                        : new String("expected header type ");
                throw ParserException.createForMalformedContainer(msg, null);
            }
            return false;
        }

        if (data.readUnsignedByte() == 'v' && data.readUnsignedByte() == 'o' && data.readUnsignedByte() == 'r' &&
                data.readUnsignedByte() == 'b' && data.readUnsignedByte() == 'i' && data.readUnsignedByte() == 's') {
            return true;
        }

        if (!quiet) {
            throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null);
        }
        return false;
    }

    /**
     * Returns null for decode-only buffers without calling decodeInternal. The buffer must be
     * array-backed with offset 0 and position 0, or Preconditions.checkArgument throws
     * IllegalArgumentException.
     */
    public Metadata decode(DecoderInputBuffer inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        buffer.getClass();
        boolean isDirectOrXorArrayBacked = buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0;
        Preconditions.checkArgument(isDirectOrXorArrayBacked);
        return inputBuffer.isDecodeOnly() ? null : decodeInternal(inputBuffer, buffer);
    }

    public abstract Metadata decodeInternal(DecoderInputBuffer inputBuffer, ByteBuffer buffer);

    /**
     * Takes the message first and the condition second, the reverse of Guava's
     * Preconditions.checkArgument.
     */
    public static void checkArgument(String errorMessage, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }
}
