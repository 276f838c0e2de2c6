// Stand-in for Koin's definition-override error (DispatchHolder kind 25).
package common;

import factories.InstanceFactory;

/**
 * Throws a plain IllegalStateException, not Koin's DefinitionOverrideException.
 */
public final class CharMatcherBase {
    private CharMatcherBase() {
    }

    public static void failOnOverride(InstanceFactory factory, String key) {
        throw new IllegalStateException("Already existing definition for " + factory.definition + " at " + key);
    }
}
