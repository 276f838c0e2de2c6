// Stand-in for the measurement SDK's script statement.
package script;

public class Statement {
    public final ScriptValue value;

    public Statement(ScriptValue value) {
        this.value = value;
    }
}
