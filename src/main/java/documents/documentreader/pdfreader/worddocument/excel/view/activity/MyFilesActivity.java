/*
 * Lists the PDFs in the app's "Watermark" folder, newest first, in a RecyclerView backed by
 * RecentFileAdapter. refreshFiles rebuilds the whole list from disk on each call and toggles the
 * empty view; onCreate calls it only after the adapter is attached. Tapping a row opens
 * PdfViewerActivity with the PdfFile as the "pdf_file" extra. The row menu drops rename, gets its
 * bookmark label through an asynchronous lookup, and passes its actions to
 * FileMenuItemClickListener with the row position.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.files.actions.FileCacheFactory;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.listeners.BookmarkToggleCallback;
import app.ui.listeners.FileMenuItemClickListener;
import app.viewmodel.RecentViewModel;
import documents.documentreader.pdfreader.worddocument.excel.R;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * My files: the PDFs the watermark screen wrote, newest first. A tap opens a file in the PDF
 * viewer; its menu bookmarks, deletes or shares it.
 */
public class MyFilesActivity extends AppCompatActivity {
    public ArrayList<PdfFile> fileList = new ArrayList<>();
    /**
     * Created on the first getValue call, which happens in refreshFiles.
     */
    public final Lazy recentFileStore = LazyKt.lazy(FileCacheFactory.INSTANCE);
    public RecentFileAdapter adapter;
    public RecyclerView.Adapter fileAdapter;

    private RecentViewModel viewModel;
    private View emptyView;

    /** The folder the watermarked PDFs are written to. */
    public static File folder(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the folder then
        // goes under internal storage instead. mkdirs does nothing when the folder already exists.
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), "Watermark");
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_files);
        emptyView = findViewById(R.id.tvNoFileFound);
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // The callbacks are Kotlin function types, so each lambda has to return Unit.INSTANCE.
        adapter = new RecentFileAdapter((file, position) -> {
            Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.putExtra("pdf_file", file);
            startActivity(intent);
            return Unit.INSTANCE;
        }, (file, position, anchor) -> {
            showMenu(file, position, anchor);
            return Unit.INSTANCE;
        }, "", true); // true: the rows show their menu button, as on the recent and zip lists
        fileAdapter = adapter;
        RecyclerView list = findViewById(R.id.rvFiles);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshFiles();
    }

    public RecentViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelCompat.getViewModel(this, RecentViewModel.class);
        }
        return viewModel;
    }

    private void showMenu(PdfFile file, int position, View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenuInflater().inflate(R.menu.recent_file_menu, menu.getMenu());
        // Rename is removed from this list's menu and Delete gets a PDF-specific title.
        menu.getMenu().removeItem(R.id.actionRename);
        menu.getMenu().findItem(R.id.actionDelete).setTitle(R.string.pdf_delete);
        // The bookmark state is looked up by path; BookmarkToggleCallback gets the menu so it can
        // set the bookmark item to match.
        getViewModel().dataRepository.getBookmark(file.path, new BookmarkToggleCallback(file, menu, this, anchor));
        menu.setOnMenuItemClickListener(new FileMenuItemClickListener(file, this, position));
        menu.show();
    }

    /** Lists the folder's PDFs again. */
    public void refreshFiles() {
        // The suffix test ignores case, so "Scan.PDF" is listed. listFiles returns null when the
        // folder cannot be read, and the list then stays empty.
        File[] files = folder(this).listFiles((dir, name) -> name.toLowerCase().endsWith(".pdf"));
        fileList = new ArrayList<>();
        if (files != null) {
            // Newest first; the sort is stable, so files with equal times keep listFiles order.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                // Times are stored in seconds: 12345678 ms becomes 12345. Every entry starts as
                // not bookmarked.
                PdfFile pdfFile = new PdfFile(file.getAbsolutePath(), file.getName(), file.getParent(),
                        file.lastModified() / 1000, file.length(), false);
                // The row icon comes from the file's type, as every other file list sets it.
                ((RecentFileStore) recentFileStore.getValue()).update(pdfFile);
                fileList.add(pdfFile);
            }
        }
        // A new list replaces the adapter's items on every refresh, so deleted files vanish and
        // new ones appear.
        adapter.setItems(fileList, 0);
        emptyView.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
