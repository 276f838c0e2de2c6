// Stand-in for the measurement SDK's script value computed when evaluated.
package script;

import java.util.concurrent.Callable;

public class DeferredValue extends ScriptValue {
    public final Callable<ScriptValue> computation;

    public DeferredValue(Callable<ScriptValue> computation) {
        this.computation = computation;
    }
}
