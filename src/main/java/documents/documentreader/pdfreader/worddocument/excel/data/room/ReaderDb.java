package documents.documentreader.pdfreader.worddocument.excel.data.room;

import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.BookmarkDao;
import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.RecentFilesDao;

import g.w.j_2;

/**
 * Abstract database exposing one DAO per table. The subclass supplies the instances.
 */
public abstract class ReaderDb extends j_2 {
    public abstract BookmarkDao bookmarkDao();
    public abstract RecentFilesDao recentFilesDao();
}
