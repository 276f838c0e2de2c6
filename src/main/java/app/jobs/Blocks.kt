package app.jobs

import app.db.wrap.Database
import app.db.wrap.InsertAdapter
import app.db.wrap.SharedStatement
import app.model.PlaylistVideoRef
import app.video.ShareIntentBuilder
import app.video.VideoItemHolder
import java.util.concurrent.Callable

/** Runs the Callable that block makes inside one transaction of the video DAO's database. */
internal fun VideoItemHolder.runTransaction(block: () -> Callable<*>) = (name as Database).inTransaction(block)

/** Runs the Callable that block makes inside one transaction of the playlist DAO's database. */
internal fun ShareIntentBuilder.runTransaction(block: () -> Callable<*>) = (dependencies as Database).inTransaction(block)

private fun Database.inTransaction(block: () -> Callable<*>) {
    beginTransaction()
    try {
        block().call()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/** Runs one shared statement after bind put its arguments in it. */
private fun SharedStatement.run(bind: (sqlite.Statement) -> Unit) {
    val statement = acquire()
    try {
        bind(statement)
        statement.executeUpdateDelete()
    } finally {
        release(statement)
    }
}

/** Placeholders "?,?,?" for n values. */
private fun placeholders(n: Int) = List(n) { "?" }.joinToString(",")

/** Inserts the playlist links (INSERT OR IGNORE into videoPlaylistCrossRefTable). */
internal class BatchBlock(val kind: Int, val dao: ShareIntentBuilder, val items: List<PlaylistVideoRef>) : Callable<Unit> {
    override fun call() = (dao.title as InsertAdapter).insert(items)
}

/** Kind 1 deletes the playlist with id from playlist_table; kind 2 deletes the video with id from videos_table. */
internal class LoadBlock(val kind: Int, val id: Long, val dao: Any) : Callable<Unit> {
    override fun call() {
        val statement = if (kind == 1) (dao as ShareIntentBuilder).attributes else (dao as VideoItemHolder).settings
        (statement as SharedStatement).run { it.bindLong(id, 1) }
    }
}

/** Kind 1 renames the playlist id to the String value; kind 2 removes the video ids (a List) from the playlist id. */
internal class ValueBlock(val dao: ShareIntentBuilder, val value: Any, val id: Long, val kind: Int) : Callable<Unit> {
    override fun call() {
        if (kind == 1) {
            (dao.tertiary as SharedStatement).run {
                it.bindString(value as String, 1)
                it.bindLong(id, 2)
            }
            return
        }
        val ids = value as List<*>
        val statement = (dao.dependencies as Database).compileStatement(
            "DELETE FROM videoPlaylistCrossRefTable WHERE playListId = ? AND videoId IN (${placeholders(ids.size)})")
        try {
            statement.bindLong(id, 1)
            ids.forEachIndexed { i, videoId -> statement.bindLong((videoId as Number).toLong(), i + 2) }
            statement.executeUpdateDelete()
        } finally {
            statement.close()
        }
    }
}

/** Sets isFavourite of the videos ids to flag. */
internal class FlagListBlock(val dao: VideoItemHolder, val ids: List<Int>, val flag: Boolean) : Callable<Unit> {
    override fun call() {
        val statement = (dao.name as Database).compileStatement(
            "UPDATE videos_table SET isFavourite = ? WHERE videoId IN (${placeholders(ids.size)})")
        try {
            statement.bindLong(if (flag) 1L else 0L, 1)
            ids.forEachIndexed { i, videoId -> statement.bindLong(videoId.toLong(), i + 2) }
            statement.executeUpdateDelete()
        } finally {
            statement.close()
        }
    }
}

/** Renames the video id: new displayName and path. */
internal class StringPairBlock(val dao: VideoItemHolder, val displayName: String, val path: String, val id: Int) : Callable<Unit> {
    override fun call() = (dao.description as SharedStatement).run {
        it.bindString(displayName, 1)
        it.bindString(path, 2)
        it.bindLong(id.toLong(), 3)
    }
}
