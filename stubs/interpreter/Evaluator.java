// Stand-in for the measurement SDK's script evaluator: runs deferred values and commands, other values are themselves.
package interpreter;

import script.DateUtils2;
import script.DeferredValue;
import script.ScriptValue;

public class Evaluator {
    public final int kind;

    public Evaluator(int kind) {
        this.kind = kind;
    }

    public ScriptValue evaluate(Object scope, ScriptValue value) {
        try {
            if (value instanceof DeferredValue) return ((DeferredValue) value).computation.call();
            if (value instanceof DateUtils2) return ((DateUtils2) value).command.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return value;
    }
}
