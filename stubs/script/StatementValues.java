// Stand-in for the measurement SDK's statement-to-value step.
package script;

public final class StatementValues {
    private StatementValues() {
    }

    public static ScriptValue of(Statement statement) {
        return statement.value == null ? ScriptValue.UNDEFINED : statement.value;
    }
}
