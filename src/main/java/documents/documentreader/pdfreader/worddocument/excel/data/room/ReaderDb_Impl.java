/*
 * Implements ReaderDb on Room's SQLite layer. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, validates and opens the two tables TblBookmark and TblRecentFiles, then
 * passes it to the configured open-helper factory. Each DAO accessor lazily builds one
 * implementation that shares this database instance. The invalidation tracker watches the same two
 * tables, and clearAllTables empties both inside one transaction.
 */
package documents.documentreader.pdfreader.worddocument.excel.data.room;

import android.content.Context;

import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.BookmarkDao;
import app.data.room.dao.impl.BookmarkDaoImpl;
import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.RecentFilesDao;
import app.data.room.dao.impl.RecentFilesDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ReaderDb_Impl extends ReaderDb {
  /**
   * Cached DAO instance, volatile so that the unlocked null check in bookmarkDao() sees a fully
   * published object written by another thread.
   */
  public volatile BookmarkDao _bookmarkDao;

  /**
   * Same lazy, volatile cache as _bookmarkDao, used by recentFilesDao().
   */
  public volatile RecentFilesDao _recentFilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The two trailing strings are the expected identity
    // hash and a legacy hash, which RoomOpenHelper compares with the hash stored in
    // room_master_table when the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Both tables share one column layout keyed by path, so a given path can appear at most
        // once in each table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TblBookmark` (`path` TEXT NOT NULL, `name` TEXT, `date` INTEGER, `size` INTEGER, `bookmark` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TblRecentFiles` (`path` TEXT NOT NULL, `name` TEXT, `date` INTEGER, `size` INTEGER, `bookmark` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens compare against, and INSERT OR REPLACE
        // keeps it a single row if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38e60e1a1891b7a62e8f4c4a428beb87')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the app's two tables are dropped here; room_master_table stays and is rewritten by
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `TblBookmark`");
        db.execSQL("DROP TABLE IF EXISTS `TblRecentFiles`");
        List<RoomDatabase.Callback> _callbacks = ReaderDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(ReaderDb_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> _callbacks = ReaderDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(ReaderDb_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The open database is stored before the tracker is set up and the callbacks run on it.
        ReaderDb_Impl.this.mDatabase = db;
        // Setting up the tracker on the open connection is what lets later writes to the tracked
        // tables notify observers.
        ReaderDb_Impl.this.internalInitInvalidationTracker(db);
        List<RoomDatabase.Callback> _callbacks = ReaderDb_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ReaderDb_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration and removes FTS sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of TblBookmark to compare with what TableInfo.read finds on
        // disk. The Column arguments are name, type, notNull, primary-key position, default value
        // and creation source. For example, path is TEXT, NOT NULL, at key position 1, while name
        // is nullable at position 0, which means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTblBookmark = new HashMap<String, TableInfo.Column>(5);
        _columnsTblBookmark.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        _columnsTblBookmark.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblBookmark.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsTblBookmark.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsTblBookmark.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblBookmark = new TableInfo("TblBookmark", _columnsTblBookmark, _foreignKeysTblBookmark, _indicesTblBookmark);
        final TableInfo _existingTblBookmark = TableInfo.read(db, "TblBookmark");
        // The first mismatch returns at once, so TblRecentFiles is not checked when TblBookmark
        // already differs. The message shows both the expected and the found layouts.
        if (! _infoTblBookmark.equals(_existingTblBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "TblBookmark(documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark).\n"
                  + " Expected:\n" + _infoTblBookmark + "\n"
                  + " Found:\n" + _existingTblBookmark);
        }
        // Same expected layout as TblBookmark, checked here against the TblRecentFiles table.
        final HashMap<String, TableInfo.Column> _columnsTblRecentFiles = new HashMap<String, TableInfo.Column>(5);
        _columnsTblRecentFiles.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        _columnsTblRecentFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTblRecentFiles.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsTblRecentFiles.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsTblRecentFiles.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecentFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecentFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblRecentFiles = new TableInfo("TblRecentFiles", _columnsTblRecentFiles, _foreignKeysTblRecentFiles, _indicesTblRecentFiles);
        final TableInfo _existingTblRecentFiles = TableInfo.read(db, "TblRecentFiles");
        if (! _infoTblRecentFiles.equals(_existingTblRecentFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "TblRecentFiles(documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblRecentFiles).\n"
                  + " Expected:\n" + _infoTblRecentFiles + "\n"
                  + " Found:\n" + _existingTblRecentFiles);
        }
        // Both tables matched, so validation passes with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38e60e1a1891b7a62e8f4c4a428beb87", "ccf3039d536cb277cdf5871b7fab84a7");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A database can't be opened without an Android context, so this fails before any helper is
    // built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name comes from the configuration, and the callback is the RoomOpenHelper above, so
    // create, open and validation all go through its delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, so callers
    // normally run this in the background.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls both back, so one table is never cleared
      // without the other.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TblBookmark`");
      _db.execSQL("DELETE FROM `TblRecentFiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so these maps stay empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TblBookmark","TblRecentFiles");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning neither one requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentFilesDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock, and the second
    // null check inside synchronized stops two threads from each creating an implementation.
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
    // Same double-checked pattern as bookmarkDao(); both accessors lock on this database object.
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
