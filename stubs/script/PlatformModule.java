// Stand-in for the measurement SDK's 'internal.platform' script module.
package script;

public class PlatformModule extends ScriptValue {
}
