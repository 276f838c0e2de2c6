// Stand-in for an internal type of Google UMP that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package consent;

public final class ConsentState {
    public static app.ads2.PrefsManager prefs;
}
