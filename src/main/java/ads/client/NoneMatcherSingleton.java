/*
 * Exposes a shared instance of the none matcher in the static INSTANCE field.
 */
package ads.client;

public final class NoneMatcherSingleton extends NoneCharMatcher {
    public static final NoneMatcherSingleton INSTANCE = new NoneMatcherSingleton();
}
