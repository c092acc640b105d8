/*
 * Declares the same kind of path-based operations for TblRecentFiles rows, except that lookup by
 * path returns a list instead of one row. @Keep keeps the interface through code shrinking.
 */
package documents.documentreader.pdfreader.worddocument.excel.data.room.dao;

import androidx.annotation.Keep;

import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles;

import java.util.List;

@Keep
public interface RecentFilesDao {
    void insert(TblRecentFiles recentFiles);

    List<TblRecentFiles> getRecentFileByPath(String pathName);

    void deleteRecentFileByPath(String pathName);

    void deleteAllRecentFiles();

    List<TblRecentFiles> getAllRecentFiles();

    void deleteRecentFiles(TblRecentFiles tblRecentFiles);

    void updateName(String path, String name);
}
