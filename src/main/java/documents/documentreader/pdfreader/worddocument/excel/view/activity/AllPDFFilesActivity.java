/*
 * Sets up a list of PdfFile entries whose taps open PdfViewerActivity. It then starts a loader
 * filtered by MimeTypes.pdfFilter, whose results go through AllPdfFilesResultHandler.
 * onFilesLoaded shows or hides the empty text according to files.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.repository.MimeTypes;
import app.files.actions.FileCacheFactory;
import app.files.actions.NoOpMenuClickHandler;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.binding.RecyclerTextBinding;
import app.ui.listeners.AllPdfBackClickListener;
import app.ui.listeners.AllPdfFilesResultHandler;
import app.ui.listeners.PdfFileLoaderCallbacks;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * Lists every PDF found by MediaStore; a tapped one opens in the PDF viewer.
 */
public final class AllPDFFilesActivity extends AppCompatActivity {
    public RecyclerTextBinding binding;
    /**
     * onFilesLoaded reads this list to decide whether the empty text shows.
     */
    public final ArrayList<PdfFile> files = new ArrayList<>();
    public RecentFileAdapter adapter;
    public final Lazy recentFileStore = LazyKt.lazy(FileCacheFactory.INSTANCE);

    /** Shows the empty text when no PDF was found. */
    public static void onFilesLoaded(AllPDFFilesActivity activity) {
        // Static and given the activity, so a callback can call it. An empty list shows the text,
        // and any entry hides it.
        activity.binding.tvNoFileFound.setVisibility(activity.files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pdf_files);
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = new RecyclerTextBinding(root, findViewById(R.id.rvList), findViewById(R.id.tvNoFileFound));
        adapter = new RecentFileAdapter((file, position) -> {
            // The tapped PdfFile travels to the viewer as the "pdf_file" extra.
            startActivity(new Intent(this, PdfViewerActivity.class).putExtra("pdf_file", file));
            return Unit.INSTANCE;
        }, NoOpMenuClickHandler.INSTANCE, "", false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        findViewById(R.id.ivBack).setOnClickListener(new AllPdfBackClickListener(this));
        // Loader id 1: initLoader reuses an existing loader with that id, so a recreated activity
        // gets its results again rather than starting a new query.
        LoaderManager.getInstance(this).initLoader(1, null,
                new PdfFileLoaderCallbacks(this, MimeTypes.pdfFilter, new AllPdfFilesResultHandler(this)));
    }
}
