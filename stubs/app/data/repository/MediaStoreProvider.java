/*
 * Stand-in for the platform's MediaStore provider (authority "media"), which Robolectric lacks.
 * The start and the tests register it: Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 * It answers queries on MediaStore.Files (the CursorLoader queries of the document lists) from the files
 * really present under a folder: external storage, or the folder named by the system property
 * "mediastore.root". Each query scans the folder into an in-memory table with the columns the code reads
 * (_id, _data, title, _display_name, _size, date_added, date_modified in seconds, mime_type) and runs the
 * query's own projection, selection, arguments and order on it. Nothing can be written through it.
 */
package app.data.repository;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                    + " _size INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT)");
            String root = System.getProperty("mediastore.root");
            scan(root == null ? Environment.getExternalStorageDirectory() : new File(root), db);
            Cursor c = db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor result = new MatrixCursor(c.getColumnNames());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    int type = c.getType(i);
                    row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i)
                            : type == Cursor.FIELD_TYPE_NULL ? null : c.getString(i);
                }
                result.addRow(row);
            }
            c.close();
            return result;
        } finally {
            db.close();
        }
    }

    private static void scan(File dir, SQLiteDatabase db) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f, db);
                continue;
            }
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            ContentValues v = new ContentValues();
            v.put("_data", f.getAbsolutePath());
            v.put("title", dot <= 0 ? name : name.substring(0, dot));
            v.put("_display_name", name);
            v.put("_size", f.length());
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
            db.insert("files", null, v);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
