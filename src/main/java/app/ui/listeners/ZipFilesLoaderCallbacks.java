/*
 * Loads files from the external MediaStore files table using a selection supplied by the caller,
 * sorted by display name without regard to case. Each row whose path exists and isn't hidden
 * becomes a PdfFile, is recorded in the recent-file store and joins a list that is handed to
 * onLoaded. The loader with id 1 is then destroyed.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.model.PdfFile;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZipFilesLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    public final ZipFilesActivity activity;

    /**
     * First holds the SQL selection and second its arguments; both go straight to the
     * CursorLoader.
     */
    public final Pair<String, String[]> queryArgs;

    public final Function1<ArrayList<PdfFile>, Unit> onLoaded;

    public ZipFilesLoaderCallbacks(ZipFilesActivity activity,
                            Pair<String, String[]> queryArgs,
                            Function1<? super ArrayList<PdfFile>, Unit> onLoaded) {
        this.activity = activity;
        this.queryArgs = queryArgs;
        this.onLoaded = (Function1<ArrayList<PdfFile>, Unit>) onLoaded;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id,
                                         Bundle bundle) {
        // Column order matters: onLoadFinished reads path, title, date and size by indexes 0 to 3.
        String[] projection = {"_data", "title", "date_modified", "_size",
            "mime_type"};
        ZipFilesActivity zipFilesActivity = activity;
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Pair<String, String[]> args = queryArgs;
        return new CursorLoader(zipFilesActivity, contentUri, projection,
            args.getFirst(), args.getSecond(),
            "_display_name COLLATE NOCASE ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader,
                               Cursor cursor) {
        ArrayList<PdfFile> files = new ArrayList<>();
        // A null cursor still delivers an empty list to onLoaded.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = new File(path);
                // MediaStore rows can point at files that no longer exist, so each path is checked
                // on disk; hidden files are dropped as well.
                if (file.exists()) {
                    if (!file.isHidden()) {
                        String title = cursor.getString(1);
                        // date_modified is passed on as MediaStore stores it, in seconds, with no
                        // conversion.
                        Long dateModified = Long.valueOf(cursor.getLong(2));
                        Long size = Long.valueOf(cursor.getLong(3));
                        PdfFile pdfFile = new PdfFile(path,
                            title,
                            null,
                            dateModified,
                            size,
                            false);
                        ((RecentFileStore) activity.recentFileStore.getValue()).update(pdfFile);
                        files.add(pdfFile);
                    }
                }
            }
            cursor.close();
        }
        onLoaded.invoke(files);
        // Destroying loader 1 after delivery means that a later initLoader with that id starts a
        // fresh query instead of redelivering this cursor.
        LoaderManager.getInstance(activity).destroyLoader(1);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
