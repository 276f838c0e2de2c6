// Stand-in for the measurement SDK's script 'require' function over its module registry.
package script;

import com.bumptech.glide.load.data.i_2;

public class RequireFunction extends ScriptValue {
    public final i_2 registry;

    public RequireFunction(i_2 registry) {
        this.registry = registry;
    }
}
