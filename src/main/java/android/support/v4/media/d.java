package android.support.v4.media;

/**
 * Helpers the build merged under this support-library name (string building, hashing). Only the type
 * is named in the build, by the merged library class app.ads2.CodecProvider(d) (its kind 26).
 */
public final class d {

    /** A builder that starts with the given text. */
    public static StringBuilder i(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
