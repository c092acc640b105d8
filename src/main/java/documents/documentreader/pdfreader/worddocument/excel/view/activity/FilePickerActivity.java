/*
 * Keeps navDataSource as the chain of opened folders, the last entry being the one shown.
 * FilePickerLoader makes the first listing on a background thread. After that, showFolder rebuilds
 * the chain for a path, lists and sorts its entries by name on the calling thread, and scrolls to
 * any position saved for that path. openFolder, path-bar taps, refresh and back all end in
 * showFolder. onFileSelected finishes with the entry's path as the result.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.drive.data.model.FileEntry;
import app.drive.data.model.NavItem;
import app.drive.data.sort.SortOption;
import app.drive.data.util.FileUtils;
import app.drive.ui.adapter.FileListAdapter;
import app.drive.ui.adapter.NavListAdapter;
import app.files.actions.FileCacheFactory;
import app.ui.binding.FilePickerBinding;
import app.ui.listeners.FilePickerItemClick;
import app.ui.listeners.FilePickerItemClickHandler;
import app.ui.listeners.FilePickerListUpdater;
import app.ui.listeners.FilePickerLoader;
import app.ui.listeners.FilePickerNativeAdListener;
import app.ui.listeners.FilePickerRefreshListener;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.filepicker.widget.RecyclerViewFilePicker;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * Browses folders from "directory_path" (or the storage root): a path bar of the open folders and
 * the open folder's list. A tapped folder opens, a tapped document opens in its viewer, a long
 * press hands the entry back as the result ("file_path"). Back goes up one folder, at the position
 * the list had there.
 */
public final class FilePickerActivity extends AppCompatActivity {
    public static int initMarker;
    public static int sharedState;
    public static int classInit;

    public FilePickerBinding binding;
    public FileListAdapter fileAdapter;
    public NavListAdapter navAdapter;
    /**
     * showFolder replaces this list rather than changing it. An empty list means no folder is
     * shown yet, and refreshFiles answers that by loading from the start.
     */
    public ArrayList<NavItem> navDataSource = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Listings are always sorted by name, because this lazy yields no other option.
     */
    public final Lazy<SortOption> sortOption = LazyKt.lazy(() -> SortOption.NAME);
    /**
     * Saved list position and pixel offset per folder path, read by showFolder; a path with no
     * entry opens at the top.
     */
    public final Lazy<ArrayMap<String, Integer>> folderPositions = LazyKt.lazy(ArrayMap::new);
    public final Lazy<ArrayMap<String, Integer>> folderOffsets = LazyKt.lazy(ArrayMap::new);
    public final Lazy recentFileStore = LazyKt.lazy(FileCacheFactory.INSTANCE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        TextView tvTime = findViewById(R.id.tvTime);
        binding = new FilePickerBinding(root, (AppCompatButton) findViewById(R.id.btnTryNow), root, root,
                (ImageView) findViewById(R.id.ivFile), (ImageView) findViewById(R.id.ivLeft), root,
                (NativeAdView) findViewById(R.id.nativeAdView), (RecyclerViewFilePicker) findViewById(R.id.rvList),
                (RecyclerView) findViewById(R.id.rvTabs), (SwipeRefreshLayout) findViewById(R.id.srlRefresh),
                (TextView) findViewById(R.id.tvTitle), tvTime, tvTime);
        // A tap in the path bar jumps straight to that folder.
        navAdapter = new NavListAdapter(item -> {
            showFolder(item.dirPath);
            return Unit.INSTANCE;
        });
        binding.rvTabs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvTabs.setAdapter(navAdapter);
        fileAdapter = new FileListAdapter(new FilePickerItemClickHandler(this), new FilePickerItemClick(this));
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(fileAdapter);
        binding.srlRefresh.setOnRefreshListener(new FilePickerRefreshListener(this));
        // The back arrow goes through the dispatcher, so it takes the same folder-up path as
        // system back.
        binding.ivLeft.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: with the root, A and B open, back shows A; with only one folder open,
                // back finishes the activity.
                if (navDataSource.size() > 1) {
                    showFolder(navDataSource.get(navDataSource.size() - 2).dirPath);
                } else {
                    finish();
                }
            }
        });
        // The first listing runs off the main thread while the ad load starts.
        new Thread(new FilePickerLoader(this)).start();
        new AdLoader.Builder(this, "file_picker_native").forNativeAd(new FilePickerNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final FilePickerBinding getBinding() {
        return binding;
    }

    /**
     * Returns the same field as getBinding.
     */
    public final FilePickerBinding binding() {
        return binding;
    }

    public final FileListAdapter getFileAdapter() {
        return fileAdapter;
    }

    public final FileListAdapter fileAdapter() {
        return fileAdapter;
    }

    public final NavListAdapter navAdapter() {
        return navAdapter;
    }

    public final void openFolder(FileEntry item) {
        showFolder(item.path);
    }

    /** Lists the open folder again. */
    public final void refreshFiles() {
        // Before any folder is shown, refresh repeats the initial background load; otherwise the
        // open folder is listed again.
        if (navDataSource.isEmpty()) {
            new Thread(new FilePickerLoader(this)).start();
        } else {
            showFolder(navDataSource.get(navDataSource.size() - 1).dirPath);
        }
    }

    public final void onFileSelected(FileEntry item) {
        // The chosen entry's path is returned under "file_path" with RESULT_OK, and the picker
        // closes.
        setResult(RESULT_OK, new Intent().putExtra("file_path", item.path));
        finish();
    }

    /**
     * Shows a folder: the path bar up to it, its entries, and the list at the position it had when
     * a sub-folder was opened from it (the top for a folder not shown before).
     */
    private void showFolder(String path) {
        // buildNavList returns the chain that replaces the current one, so navDataSource must be
        // reassigned here.
        navDataSource = FileUtils.buildNavList(navDataSource, path, this);
        // The updater is run directly, so listing and sorting happen on whichever thread called
        // showFolder.
        new FilePickerListUpdater(this, FileUtils.listFiles(new File(path), sortOption.getValue())).run();
        Integer position = folderPositions.getValue().get(path);
        Integer offset = folderOffsets.getValue().get(path);
        ((LinearLayoutManager) binding.rvList.getLayoutManager()).scrollToPositionWithOffset(
                position == null ? 0 : position, offset == null ? 0 : offset);
    }
}
