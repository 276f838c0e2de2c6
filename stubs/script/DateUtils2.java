// Stand-in for the measurement SDK's script command value, run when evaluated.
package script;

import java.util.concurrent.Callable;

public class DateUtils2 extends ScriptValue {
    public final Callable<ScriptValue> command;

    public DateUtils2(Callable<ScriptValue> command) {
        this.command = command;
    }
}
