// Stand-in for the measurement SDK's script runtime values (DispatchHolder kinds 13/14).
package script;

public abstract class ScriptValue {
    public static final ScriptValue UNDEFINED = new ScriptValue() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
