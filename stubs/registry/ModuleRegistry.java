// Stand-in for Koin's module registry (DispatchHolder kind 25).
package registry;

import java.util.HashSet;

public class ModuleRegistry {
    public final Object koin;
    public final HashSet eagerInstances = new HashSet();

    public ModuleRegistry(Object koin) {
        this.koin = koin;
    }
}
