/*
 * Searches documents as the user types. Each change or submit of the query clears searchResults
 * and restarts loader 1 with a SearchFilesLoader for that query. updateEmptyState, called with the
 * activity, shows the empty-state view whenever searchResults is empty. A tapped result opens in a
 * viewer chosen by the type of the file's icon: PDF, image, or any other office file.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.files.actions.FileCacheFactory;
import app.files.actions.NoOpMenuClickHandler;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.binding.SearchAdBinding;
import app.ui.listeners.SearchFilesLoader;
import app.ui.listeners.SearchNativeAdListener;
import documents.documentreader.pdfreader.worddocument.excel.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * Searches the documents found by MediaStore: each query lists those whose title contains it, in
 * any case; no match shows the empty state. A tapped result opens in its viewer.
 */
public final class SearchActivity extends AppCompatActivity {
    public SearchAdBinding binding;
    public RecentFileAdapter adapter;
    public ArrayList<PdfFile> searchResults = new ArrayList<>();
    /**
     * Built by FileCacheFactory on the first getValue and reused afterwards.
     */
    public final Lazy recentFileStore = LazyKt.lazy(FileCacheFactory.INSTANCE);

    /** The empty state shows when the search found nothing. */
    public static void updateEmptyState(SearchActivity activity) {
        // Zero results gives VISIBLE; one or more gives GONE.
        activity.getBinding().vBgChanger.setVisibility(activity.searchResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The layout's root view is the first child of the content frame.
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // The same root fills three constructor slots and tvTitle fills two; the order must match
        // SearchAdBinding's constructor.
        binding = new SearchAdBinding(root, (AppCompatButton) findViewById(R.id.btnTryNow), root, root,
                (ImageView) findViewById(R.id.ivFile), (ImageView) findViewById(R.id.ivLeft),
                (NativeAdView) findViewById(R.id.nativeAdView), (ProgressBar) findViewById(R.id.progressBar),
                (RecyclerView) findViewById(R.id.rvSearch), (SearchView) findViewById(R.id.svSearch),
                findViewById(R.id.vBgChanger), tvTitle, (TextView) findViewById(R.id.tvTime), tvTitle);
        // A tap opens the file; the menu handler does nothing.
        adapter = new RecentFileAdapter((file, position) -> {
            open(file);
            return Unit.INSTANCE;
        }, NoOpMenuClickHandler.INSTANCE, "", false);
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearch.setAdapter(adapter);
        binding.ivLeft.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Expanded from the start, so the field is ready for typing.
        binding.svSearch.setIconified(false);
        binding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke restarts loader 1, so a query still running is replaced by the
                // newer one.
                search(query);
                return true;
            }
        });
        new AdLoader.Builder(this, "search_native").forNativeAd(new SearchNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final SearchAdBinding getBinding() {
        return binding;
    }

    private void search(String query) {
        // Cleared first, so results from the previous query never mix with the new ones.
        searchResults.clear();
        LoaderManager.getInstance(this).restartLoader(1, null, new SearchFilesLoader(this, query));
    }

    private void open(PdfFile file) {
        Intent intent;
        // The image viewer gets only the path; the PDF and office viewers get the whole file.
        if (file.icon instanceof PdfIcon) {
            intent = new Intent(this, PdfViewerActivity.class).putExtra("pdf_file", file);
        } else if (file.icon instanceof ImageIcon) {
            intent = new Intent(this, ImagePreviewActivity.class).putExtra("file_path", file.path);
        } else {
            intent = new Intent(this, OfficeViewerActivity.class).putExtra("pdf_file", file);
        }
        startActivity(intent);
    }
}
