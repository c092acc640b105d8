/*
 * Lists the PDFs found by MediaStore for the user to pick. onCreate sets up the list and starts
 * loader 1, which queries external files with MimeTypes' PDF filter, sorted by display name
 * ignoring case. onLoadFinished keeps only rows whose file still exists on disk and records each
 * in the recent-file store. It then hands the list to SelectFileListUpdate and destroys the
 * loader. A tap opens the file in PdfViewerActivity.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.repository.MimeTypes;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.files.actions.FileCacheFactory;
import app.files.actions.NoOpMenuClickHandler;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.binding.RecyclerTextBinding;
import app.ui.listeners.SelectFileBackClickListener;
import app.ui.listeners.SelectFileListUpdate;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * Lets the user pick one PDF found by MediaStore: the tapped file opens in the PDF viewer ("pdf_file"),
 * as the other lists open theirs.
 */
public final class SelectFileActivity extends AppCompatActivity {
    public RecyclerTextBinding binding;
    /**
     * Read by updateEmptyState to choose whether the empty text shows.
     */
    public final ArrayList<PdfFile> selectedFiles = new ArrayList<>();
    public RecentFileAdapter adapter;
    public final Lazy recentFileStore = LazyKt.lazy(FileCacheFactory.INSTANCE);

    /** Shows the empty text when there is nothing to select. */
    public static void updateEmptyState(SelectFileActivity activity) {
        activity.binding.tvNoFileFound.setVisibility(activity.selectedFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = new RecyclerTextBinding(root, findViewById(R.id.rvList), findViewById(R.id.tvNoFileFound));
        adapter = new RecentFileAdapter((file, position) -> {
            startActivity(new Intent(this, PdfViewerActivity.class).putExtra("pdf_file", file));
            return Unit.INSTANCE;
        }, NoOpMenuClickHandler.INSTANCE, "", false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        findViewById(R.id.ivBack).setOnClickListener(new SelectFileBackClickListener(this));
        SelectFileListUpdate onLoaded = new SelectFileListUpdate(this);
        // initLoader reuses an existing loader with id 1 instead of starting a new one.
        LoaderManager.getInstance(this).initLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Columns are read by index below, so this order (path, title, date, size) must
                // stay in step with getString(0), getString(1), getLong(2) and getLong(3).
                return new CursorLoader(SelectFileActivity.this, MediaStore.Files.getContentUri("external"),
                        new String[]{"_data", "title", "date_modified", "_size"}, MimeTypes.pdfFilter.getFirst(),
                        MimeTypes.pdfFilter.getSecond(), "_display_name COLLATE NOCASE ASC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                ArrayList<PdfFile> list = new ArrayList<>();
                // A null cursor gives an empty list.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file is no longer on disk are skipped.
                    if (new File(path).exists()) {
                        PdfFile file = new PdfFile(path, cursor.getString(1), null, cursor.getLong(2), cursor.getLong(3), false);
                        ((RecentFileStore) recentFileStore.getValue()).update(file);
                        list.add(file);
                    }
                }
                onLoaded.invoke(list);
                // The loader is destroyed after one delivery, so later lifecycle events don't
                // deliver the cursor again.
                LoaderManager.getInstance(SelectFileActivity.this).destroyLoader(1);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }
}
