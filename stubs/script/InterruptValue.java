// Stand-in for the measurement SDK's script break/return value.
package script;

public class InterruptValue extends ScriptValue {
    public final ScriptValue value;

    public InterruptValue(ScriptValue value) {
        this.value = value;
    }
}
