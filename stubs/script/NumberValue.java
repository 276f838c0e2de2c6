// Stand-in for the measurement SDK's script number value.
package script;

public class NumberValue extends ScriptValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }
}
