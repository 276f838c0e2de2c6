// Stand-in for a library's default-callback marker (DispatchHolder, Executor-backed kinds).
package callbacks;

public enum CallbackDefaults {
    NONE
}
