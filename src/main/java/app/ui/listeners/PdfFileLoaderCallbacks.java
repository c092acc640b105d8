/*
 * Loads PDF file entries from the platform media store for the all-PDFs screen. onCreateLoader
 * builds a cursor query over external files, using the selection and arguments it was given and
 * sorting by display name. onLoadFinished turns each row whose file exists and is not hidden into
 * a PdfFile, records it in the recent store, hands the list to the result callback and then
 * destroys the loader with id 1.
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
import documents.documentreader.pdfreader.worddocument.excel.view.activity.AllPDFFilesActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class PdfFileLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final AllPDFFilesActivity activity;
    /**
     * The first value is the SQL selection text and the second is its arguments; both are passed
     * straight to the query.
     */
    public final Pair<String, String[]> selection;
    public final Function1<ArrayList<PdfFile>, Unit> onResult;

    public PdfFileLoaderCallbacks(AllPDFFilesActivity allPDFFilesActivity, Pair<String, String[]> selection, Function1<? super ArrayList<PdfFile>, Unit> onResult) {
        this.activity = allPDFFilesActivity;
        this.selection = selection;
        this.onResult = (Function1<ArrayList<PdfFile>, Unit>) (Function1) onResult;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        Intrinsics.checkNotNullParameter(loader, "loader");
        ArrayList<PdfFile> arrayList = new ArrayList<>();
        if (cursor != null) {
            // Columns are read by index in projection order: 0 is the path, 1 the title, 2 the
            // date modified and 3 the size.
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = new File(path);
                // Rows whose file is gone from disk or is hidden are dropped, so the list can be
                // shorter than the cursor.
                if (file.exists() && !file.isHidden()) {
                    String name = cursor.getString(1);
                    long dateModified = cursor.getLong(2);
                    long size = cursor.getLong(3);
                    AllPDFFilesActivity allPDFFilesActivity = this.activity;
                    Intrinsics.checkNotNullExpressionValue(path, "path");
                    PdfFile pdfFile = new PdfFile(path, name, (String) null, Long.valueOf(dateModified), Long.valueOf(size), false);
                    ((RecentFileStore) allPDFFilesActivity.recentFileStore.getValue()).update(pdfFile);
                    arrayList.add(pdfFile);
                }
            }
            // A null cursor gives an empty list, and the callback and loader teardown still run.
            cursor.close();
        }
        this.onResult.invoke(arrayList);
        LoaderManager.getInstance(this.activity).destroyLoader(1);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String[] projection = {"_data", "title", "date_modified", "_size", "mime_type"};
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String selectionText = this.selection.getFirst();
        // Sorting ignores case, so a.pdf comes before B.pdf.
        return new CursorLoader(this.activity, contentUri, projection, selectionText, this.selection.getSecond(), "_display_name COLLATE NOCASE ASC");
    }
}
