// Stand-in for library task continuations merged under one name (DispatchHolder kinds 16/18): kind 28 ends a chained step with no result; as a source it keeps registered listeners.
package hooks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import listeners.ListenerAdapter;

public class TaskHook implements Continuation<Object, Object> {
    public final Object owner;
    public final int kind;
    public final List<ListenerAdapter> listeners = new ArrayList<>();

    public TaskHook(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void register(ListenerAdapter listener) {
        listeners.add(listener);
    }

    @Override
    public Object then(Task<Object> task) {
        return null;
    }
}
