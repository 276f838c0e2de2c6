// Stand-in for the measurement SDK's script block.
package script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatementList {
    private final List<ScriptValue> statements = new ArrayList<>();

    public void add(ScriptValue statement) {
        statements.add(statement);
    }

    public Iterator<Integer> indices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) indices.add(i);
        return indices.iterator();
    }

    public ScriptValue get(int index) {
        return statements.get(index);
    }
}
