/*
 * Abstract character matcher whose toString always returns CharMatcher.none().
 */
package ads.client;

import text.CharMatcherBase;

public abstract class NoneCharMatcher extends CharMatcherBase {


    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
