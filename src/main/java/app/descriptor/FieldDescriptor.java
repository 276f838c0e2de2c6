/*
 * Holds a name together with a map of properties. Equality and hashing use both fields, so two
 * descriptors with equal names and equal maps match as map keys or set members. forName builds one
 * with an empty map.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // Name hash times 31 plus the map's hash. Both fields take part, matching equals, so equal
        // descriptors always hash alike.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
        builder.append(this.name);
        builder.append(", properties=");
        // Only the map's values are printed, not its keys, so two descriptors with different keys
        // can print the same text.
        builder.append(this.properties.values());
        builder.append("}");
        return builder.toString();
    }

    public static FieldDescriptor forName(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }
}
