// Stand-in for Koin's instance registry (DispatchHolder kind 25).
package instances;

import java.util.HashMap;
import java.util.HashSet;

public class InstanceRegistry {
    public final Object owner;
    public final HashMap mappings = new HashMap();
    public final HashSet scopeDefinitions = new HashSet();

    public InstanceRegistry(Object owner) {
        this.owner = owner;
    }
}
