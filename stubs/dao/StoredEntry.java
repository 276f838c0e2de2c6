// Stand-in for WorkManager's WorkProgress entity (DispatchHolder kind 6).
package dao;

public class StoredEntry {
    public final String workSpecId;
    public final String progress;

    public StoredEntry(String workSpecId, String progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
