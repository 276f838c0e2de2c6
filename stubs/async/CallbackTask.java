// Stand-in for library task pieces merged under one name (DispatchHolder kinds 18/25): kind 3 runs a callable as a task continuation; built on a Koin instance, Koin's property registry.
package async;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class CallbackTask implements Continuation<Object, Object> {
    public final int kind;
    public final Object owner;
    public final Callable callable;
    public final HashMap properties = new HashMap();

    public CallbackTask(Object koin) {
        this(0, koin, null);
    }

    public CallbackTask(int kind, Object owner, Callable callable) {
        this.kind = kind;
        this.owner = owner;
        this.callable = callable;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        return callable.call();
    }
}
