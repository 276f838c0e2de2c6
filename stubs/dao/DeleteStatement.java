// Stand-in for WorkManager's WorkProgressDao delete statements (DispatchHolder kind 6): kind 0 by work spec id, kind 1 all.
package dao;

import room.SharedStatement;

public class DeleteStatement extends SharedStatement {
    public final Object dao;
    public final int kind;

    public DeleteStatement(Object dao, Object database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 0 ? "DELETE from WorkProgress where work_spec_id=?" : "DELETE FROM WorkProgress";
    }
}
