package documents.documentreader.pdfreader.worddocument.excel.data.room;

import android.content.Context;

import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.BookmarkDao;
import app.data.room.dao.impl.BookmarkDaoImpl;
import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.RecentFilesDao;
import app.data.room.dao.impl.RecentFilesDaoImpl;

import g.w.i_2;
import g.w.j_2;
import g.w.k_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The DAO fields are volatile so that the double-checked lazy creation in the accessors publishes
 * fully built objects.
 */
public final class ReaderDb_Impl extends ReaderDb {
  public volatile BookmarkDao _bookmarkDao;

  public volatile RecentFilesDao _recentFilesDao;

  @Override
  public g.y.a.c e(final g.w.c configuration) {
    final k_2 _openCallback = new k_2(configuration, new k_2.a_2(1) {
      @Override
      public void a(final g.y.a.b db) {
        // path is the primary key, so each file path appears at most once in each table. Both
        // tables share the same five columns.
        db.k("CREATE TABLE IF NOT EXISTS `TblBookmark` (`path` TEXT NOT NULL, `name` TEXT, `date` INTEGER, `size` INTEGER, `bookmark` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.k("CREATE TABLE IF NOT EXISTS `TblRecentFiles` (`path` TEXT NOT NULL, `name` TEXT, `date` INTEGER, `size` INTEGER, `bookmark` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // This identity hash must stay identical to the first hash string passed to the callback
        // constructor below.
        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38e60e1a1891b7a62e8f4c4a428beb87')");
      }

      @Override
      public void b(final g.y.a.b db) {
        // Drops both tables, so any stored bookmarks and recent files are lost.
        db.k("DROP TABLE IF EXISTS `TblBookmark`");
        db.k("DROP TABLE IF EXISTS `TblRecentFiles`");
        List<j_2.b> _callbacks = ReaderDb_Impl.this.g_4;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each registered callback must be non-null. A null entry throws NullPointerException.
            Objects.requireNonNull(ReaderDb_Impl.this.g_4.get(_i));
          }
        }
      }

      @Override
      public void c(final g.y.a.b db) {
        List<j_2.b> _callbacks = ReaderDb_Impl.this.g_4;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(ReaderDb_Impl.this.g_4.get(_i));
          }
        }
      }

      @Override
      public void d(final g.y.a.b db) {
        // The open database is stored before k(db) and the callbacks run on it.
        ReaderDb_Impl.this.a = db;
        ReaderDb_Impl.this.k(db);
        List<j_2.b> _callbacks = ReaderDb_Impl.this.g_4;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ReaderDb_Impl.this.g_4.get(_i).a(db);
          }
        }
      }

      @Override
      public void e(final g.y.a.b db) {
      }

      @Override
      public void f(final g.y.a.b db) {
        g.w.p.b.a(db);
      }

      @Override
      public k_2.b g(final g.y.a.b db) {
        // These column descriptions must mirror the CREATE TABLE statement above. Any difference
        // in name, type, NOT NULL or primary key fails validation.
        final HashMap<String, g.w.p.c.a_2> _columnsTblBookmark = new HashMap<String, g.w.p.c.a_2>(5);
        _columnsTblBookmark.put("path", new g.w.p.c.a_2("path", "TEXT", true, 1, null, 1));
        _columnsTblBookmark.put("name", new g.w.p.c.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblBookmark.put("date", new g.w.p.c.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsTblBookmark.put("size", new g.w.p.c.a_2("size", "INTEGER", false, 0, null, 1));
        _columnsTblBookmark.put("bookmark", new g.w.p.c.a_2("bookmark", "INTEGER", true, 0, null, 1));
        final HashSet<g.w.p.c.b> _foreignKeysTblBookmark = new HashSet<g.w.p.c.b>(0);
        final HashSet<g.w.p.c.d> _indicesTblBookmark = new HashSet<g.w.p.c.d>(0);
        final g.w.p.c _infoTblBookmark = new g.w.p.c("TblBookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
        final g.w.p.c _existingTblBookmark = g.w.p.c.a(db, "TblBookmark");
        // Validation stops at the first mismatching table. TblRecentFiles is not checked if
        // TblBookmark already differs.
        if (! _infoTblBookmark.equals(_existingTblBookmark)) {
          return new k_2.b(false, "TblBookmark(documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark).\n"
                  + " Expected:\n" + _infoTblBookmark + "\n"
                  + " Found:\n" + _existingTblBookmark);
        }
        final HashMap<String, g.w.p.c.a_2> _columnsTblRecentFiles = new HashMap<String, g.w.p.c.a_2>(5);
        _columnsTblRecentFiles.put("path", new g.w.p.c.a_2("path", "TEXT", true, 1, null, 1));
        _columnsTblRecentFiles.put("name", new g.w.p.c.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTblRecentFiles.put("date", new g.w.p.c.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsTblRecentFiles.put("size", new g.w.p.c.a_2("size", "INTEGER", false, 0, null, 1));
        _columnsTblRecentFiles.put("bookmark", new g.w.p.c.a_2("bookmark", "INTEGER", true, 0, null, 1));
        final HashSet<g.w.p.c.b> _foreignKeysTblRecentFiles = new HashSet<g.w.p.c.b>(0);
        final HashSet<g.w.p.c.d> _indicesTblRecentFiles = new HashSet<g.w.p.c.d>(0);
        final g.w.p.c _infoTblRecentFiles = new g.w.p.c("TblRecentFiles", _columnsTblRecentFiles, _foreignKeysTblRecentFiles, _indicesTblRecentFiles);
        final g.w.p.c _existingTblRecentFiles = g.w.p.c.a(db, "TblRecentFiles");
        if (! _infoTblRecentFiles.equals(_existingTblRecentFiles)) {
          return new k_2.b(false, "TblRecentFiles(documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles).\n"
                  + " Expected:\n" + _infoTblRecentFiles + "\n"
                  + " Found:\n" + _existingTblRecentFiles);
        }
        // Success is reported only when both tables match.
        return new k_2.b(true, null);
      }
    }, "38e60e1a1891b7a62e8f4c4a428beb87", "ccf3039d536cb277cdf5871b7fab84a7");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected here, before the open helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final g.y.a.c.b _sqliteConfig = new g.y.a.c.b(_context, _name, _openCallback, false);
    final g.y.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names passed here are the same two created in the open callback.
    return new i_2(this, _shadowTablesMap, _viewTables, "TblBookmark","TblRecentFiles");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, so both map to empty lists.
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentFilesDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked creation. The unlocked read skips locking once the DAO exists, and the second
   * check inside the lock stops two threads from each creating one.
   */
  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public RecentFilesDao recentFilesDao() {
    if (_recentFilesDao != null) {
      return _recentFilesDao;
    } else {
      synchronized(this) {
        if(_recentFilesDao == null) {
          _recentFilesDao = new RecentFilesDaoImpl(this);
        }
        return _recentFilesDao;
      }
    }
  }
}
