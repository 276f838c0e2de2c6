/*
 * Keeps one concurrent map that the whole process shares through a static field.
 */
package app.registry;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry {

    public static ConcurrentHashMap entries;

    static {
        entries = new ConcurrentHashMap();
    }
}
