/*
 * Carries RecentFilesDao onto SQL over TblRecentFiles through two private helpers. write binds its
 * arguments and executes one statement in a transaction of its own. read optionally binds a path
 * and builds a TblRecentFiles from each cursor row. Public methods differ only in their SQL and
 * arguments, so each SELECT has to name path, name, date, size and bookmark in that order, the
 * order read maps them by index.
 */
package app.data.room.dao.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.RecentFilesDao;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of RecentFilesDao on the `TblRecentFiles` table (path is the primary key); every value
 * goes in as a bound parameter. Like all Room DAOs it must not run on the main thread.
 */
public final class RecentFilesDaoImpl implements RecentFilesDao {
    private final RoomDatabase __db;

    public RecentFilesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Each argument goes to placeholder i + 1 by its runtime type: null as NULL, a String as text,
     * anything else cast to Number and bound as a long. A Boolean would break that cast, so insert
     * converts the flag to 1 or 0 first.
     */
    private void write(String sql, Object... args) {
        // Throws when a suspending Room transaction is active, because this blocking write cannot
        // join it.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof String) {
                stmt.bindString(i + 1, (String) arg);
            } else {
                stmt.bindLong(i + 1, ((Number) arg).longValue());
            }
        }
        // The change commits only if executeUpdateDelete completes. An exception skips
        // setTransactionSuccessful, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Closing happens in every case, and an IOException from close is ignored so it cannot
            // hide an earlier failure.
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    private List<TblRecentFiles> read(String sql, String path) {
        // Without a path the SQL has no placeholder and no arguments; with one, the path binds to
        // index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, path == null ? 0 : 1);
        if (path != null) {
            query.bindString(1, path);
        }
        __db.assertNotSuspendingTransaction();
        // false requests no in-memory copy of the cursor, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<TblRecentFiles> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Values are taken by column index. NULL date or size map to null, and the
                // bookmark integer counts as true when non-zero.
                result.add(new TblRecentFiles(cursor.getString(0), cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getLong(2), cursor.isNull(3) ? null : cursor.getLong(3),
                        cursor.getInt(4) != 0));
            }
            return result;
        } finally {
            // Both the cursor and the pooled query are released even if building a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(TblRecentFiles recentFiles) {
        // With OR REPLACE, a conflicting row is overwritten instead of raising an error. Inserting
        // the same path twice therefore keeps a single row holding the later values.
        write("INSERT OR REPLACE INTO `TblRecentFiles` (`path`,`name`,`date`,`size`,`bookmark`) VALUES (?,?,?,?,?)",
                recentFiles.getPath(), recentFiles.getName(), recentFiles.getDate(), recentFiles.getSize(), recentFiles.getBookmark() ? 1 : 0);
    }

    @Override
    public List<TblRecentFiles> getRecentFileByPath(String pathName) {
        List<TblRecentFiles> rows = read("SELECT `path`,`name`,`date`,`size`,`bookmark` FROM `TblRecentFiles` WHERE `path` = ?", pathName);
        // The whole result list comes back, empty when nothing matches, never null.
        return rows;
    }

    @Override
    public void deleteRecentFileByPath(String pathName) {
        write("DELETE FROM `TblRecentFiles` WHERE `path` = ?", pathName);
    }

    @Override
    public void deleteAllRecentFiles() {
        // write gets no arguments here, so nothing is bound and the table is emptied.
        write("DELETE FROM `TblRecentFiles`");
    }

    @Override
    public List<TblRecentFiles> getAllRecentFiles() {
        return read("SELECT `path`,`name`,`date`,`size`,`bookmark` FROM `TblRecentFiles`", null);
    }

    @Override
    public void updateName(String path, String name) {
        // The order matters: name fills the first placeholder and path the second.
        write("UPDATE `TblRecentFiles` SET `name` = ? WHERE `path` = ?", name, path);
    }

    @Override
    public void deleteRecentFiles(TblRecentFiles recentFiles) {
        // The row is matched on the entity's path only.
        write("DELETE FROM `TblRecentFiles` WHERE `path` = ?", recentFiles.getPath());
    }
}
