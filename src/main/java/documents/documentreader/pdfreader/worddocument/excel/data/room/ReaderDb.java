/*
 * Abstract Room database that exposes its two DAOs, one for bookmarked files and one for recent
 * files; ReaderDb_Impl supplies both accessors.
 */
package documents.documentreader.pdfreader.worddocument.excel.data.room;

import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.BookmarkDao;
import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.RecentFilesDao;

import androidx.room.RoomDatabase;

public abstract class ReaderDb extends RoomDatabase {
    public abstract BookmarkDao bookmarkDao();
    public abstract RecentFilesDao recentFilesDao();
}
