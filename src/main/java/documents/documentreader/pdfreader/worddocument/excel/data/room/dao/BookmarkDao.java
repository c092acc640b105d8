/*
 * Declares the operations on TblBookmark rows, addressed by file path: insert, lookup, rename, and
 * deletion of one row or all rows. @Keep stops shrinkers from removing it.
 */
package documents.documentreader.pdfreader.worddocument.excel.data.room.dao;

import androidx.annotation.Keep;

import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark;

import java.util.List;

@Keep
public interface BookmarkDao {
    void insert(TblBookmark bookmark);

    TblBookmark getBookmarkFileByPath(String pathName);

    void deleteBookmarkFileByPath(String pathName);

    void deleteAllBookmarkFiles();

    List<TblBookmark> getAllBookmarkFiles();

    void updateName(String path, String name);

    void deleteBookmarkFiles(TblBookmark bookmark);
}
