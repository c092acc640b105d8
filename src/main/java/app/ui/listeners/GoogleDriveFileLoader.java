/*
 * Loads files from the external MediaStore collection with a caller-supplied selection, sorted by
 * display name ignoring case. Rows whose file is missing or hidden are skipped; each remaining row
 * becomes a PdfFile, is recorded in the activity's recent-file store and is added to a list. The
 * list goes to the callback once, then loader 1 is destroyed so a later load runs a fresh query.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoogleDriveFileLoader implements LoaderManager.LoaderCallbacks {
    public GoogleDriveFileLoader(GoogleTestDriveActivity googleTestDriveActivity, Pair<String, String[]> pair, Function1<? super ArrayList<PdfFile>, Unit> callback) {
        this.activity = googleTestDriveActivity;
        this.filter = pair;
        this.callback = (Function1<ArrayList<PdfFile>, Unit>) (Function1) callback;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        final String[] MEDIA_STORE_PROJECTION =
                {"_data", "title", "date_modified", "_size", "mime_type"};

        // filter.getFirst() is the selection clause and getSecond() its arguments.
        return new CursorLoader(activity, MediaStore.Files.getContentUri("external"),
                MEDIA_STORE_PROJECTION, filter.getFirst(),
                filter.getSecond(), "_display_name COLLATE NOCASE ASC");
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = (Cursor) obj;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Indices follow the projection: 0 path, 1 title, 2 date_modified, 3 size;
                // mime_type at 4 is fetched but not read.
                String path = cursor.getString(0);
                File file = new File(path);
                // isHidden looks only at the file's own name, so a path ending in /.notes.pdf is
                // skipped.
                if (file.exists() && !file.isHidden()) {
                    String title = cursor.getString(1);
                    long lastModified = cursor.getLong(2);
                    long size = cursor.getLong(3);
                    PdfFile pdfFile = new PdfFile(path, title, null, lastModified, size, false);
                    ((RecentFileStore) activity.driveFactory.getValue()).update(pdfFile);
                    arrayList.add(pdfFile);
                }
            }
            cursor.close();
        }
        // Runs even when the cursor is null, delivering an empty list.
        callback.invoke(arrayList);
        LoaderManager.getInstance(activity).destroyLoader(1);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public final GoogleTestDriveActivity activity;
    public final Pair<String, String[]> filter;
    public final Function1<ArrayList<PdfFile>, Unit> callback;
}
