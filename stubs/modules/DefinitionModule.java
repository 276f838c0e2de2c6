// Stand-in for Koin's Module (DispatchHolder kind 25).
package modules;

import java.util.HashMap;
import java.util.HashSet;

public class DefinitionModule {
    public final HashMap factoryMappings = new HashMap();
    public final HashSet scopes = new HashSet();
    public final HashSet createdAtStart = new HashSet();
}
