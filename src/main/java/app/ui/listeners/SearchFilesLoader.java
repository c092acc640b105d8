/*
 * Searches the device's Word-type files for names containing a query. The loader queries the
 * external MediaStore collection through MimeTypes.wordFilter and shows the progress bar while it
 * runs. When rows arrive, the bar is hidden, each existing file becomes a PdfFile recorded in the
 * recent-file store, and files whose name contains the query, ignoring case, are appended to the
 * activity's search results. The adapter is then given those results and the empty state is
 * refreshed.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.data.repository.MimeTypes;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.SearchActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;

public final class SearchFilesLoader implements LoaderManager.LoaderCallbacks {
    public SearchFilesLoader(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Shown here and hidden at the start of onLoadFinished, even when the cursor is null.
        activity.getBinding().progressBar.setVisibility(View.VISIBLE);
        final String[] mediaStoreProjection =
                {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MIME_TYPE};

        final Pair<String, String[]> wordFilter = MimeTypes.wordFilter;
        // The query string is not part of the selection; filtering by name happens in
        // onLoadFinished.
        return new CursorLoader(activity,
                MediaStore.Files.getContentUri("external"), mediaStoreProjection, wordFilter.getFirst(),
                wordFilter.getSecond(), MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE ASC");
    }

    @Override
    public void onLoadFinished(final Loader loader, final Object data) {
        activity.getBinding().progressBar.setVisibility(View.GONE);
        final Cursor cursor = (Cursor) data;
        if (cursor != null) {
            final SearchActivity activity = SearchFilesLoader.this.activity;
            final String query = SearchFilesLoader.this.query;

            while (cursor.moveToNext()) {
                final String path = cursor.getString(0);
                // Only missing files are skipped; hidden files are kept.
                if (new File(path).exists()) {
                    final String title = cursor.getString(1);
                    // column 5 of the projection is date_modified
                    final long lastModified = cursor.getLong(5);
                    // Column 3 of the projection is the size.
                    final long size = cursor.getLong(3);
                    final PdfFile pdfFile = new PdfFile(path, title, null,
                            lastModified, size, false);
                    ((RecentFileStore) activity.recentFileStore.getValue()).update(pdfFile);
                    final String fileName = pdfFile.name;
                    // A null query becomes the empty string, which every non-null name contains;
                    // with query rep, a name Report.docx matches because case is ignored.
                    boolean isContains = fileName != null && kotlin.text.StringsKt.contains(fileName, query == null ? "" : query,
                            true);
                    if (isContains) {
                        final ArrayList<PdfFile> arrayList = activity.searchResults;
                        // Results are appended, not replaced, so entries already in searchResults
                        // stay ahead of the new ones.
                        if (arrayList != null) {
                            arrayList.add(pdfFile);
                        }
                    }
                }
            }

            final RecentFileAdapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.setItems(activity.searchResults, 0);
            }
            SearchActivity.updateEmptyState(activity);
            // Rewinds the cursor to before its first row, so a later pass over it starts from the
            // beginning.
            cursor.moveToPosition(-1);
            // Reached only when a cursor arrived; a null cursor leaves loader 1 in place.
            LoaderManager.getInstance(activity).destroyLoader(1);
        }
    }

    @Override
    public void onLoaderReset(final Loader loader) {
    }

    public final SearchActivity activity;
    public final String query;
}
