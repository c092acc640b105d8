/*
 * Wires the archive list screen. onCreate builds one FilePickerAdBinding over the layout's views
 * and gives the list a RecentFileAdapter. It then starts the archive loader and a native ad,
 * handing the activity to listener classes that use its public fields. A row tap runs extract,
 * which names the target folder, builds a progress dialog, sizes its bar from the archive, shows
 * it through the shared DialogHolder and starts ZipExtractTask. refresh ties the empty-list text
 * to recentFiles.
 */
package documents.documentreader.pdfreader.worddocument.excel.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.data.repository.MimeTypes;
import app.drive.ui.DialogHolder;
import app.files.actions.FileCacheFactory;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.binding.FilePickerAdBinding;
import app.ui.binding.ProgressMessageBinding;
import app.ui.listeners.ZipExtractTask;
import app.ui.listeners.ZipFileMenuItemListener;
import app.ui.listeners.ZipFilesBackListener;
import app.ui.listeners.ZipFilesInterstitialClickListener;
import app.ui.listeners.ZipFilesListAction;
import app.ui.listeners.ZipFilesLoaderCallbacks;
import app.ui.listeners.ZipFilesNativeAdListener;
import app.ui.listeners.ZipFilesRefreshListener;
import app.viewmodel.FavoriteViewModel;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.filepicker.widget.RecyclerViewFilePicker;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Lists the zip and rar archives found by MediaStore. A tapped archive is extracted into
 * Download/<folder> of external storage behind a progress dialog, then opens in the folder picker;
 * the row menu renames or shares it. Pull to refresh lists again.
 */
public final class ZipFilesActivity extends AppCompatActivity {
    public static int classInit;

    public FilePickerAdBinding binding;
    public TextView emptyText;
    /**
     * Starts empty, so refresh shows the empty text until the list holds at least one archive.
     */
    public ArrayList<PdfFile> recentFiles = new ArrayList<>();
    public RecentFileAdapter recentAdapter;
    public RecentFileAdapter adapter;
    /**
     * Resolved on first read through Koin as a FavoriteViewModel owned by this activity.
     * LazyThreadSafetyMode.NONE takes no lock, so it must be read from one thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ViewModelStoreOwnerExtKt.getViewModel(this, null, null,
            Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), null));
    public final Lazy recentFileStore = LazyKt.lazy(FileCacheFactory.INSTANCE);

    /** Shows the empty text when no archive is listed. */
    public static void refresh(ZipFilesActivity activity) {
        // For example, a null or empty list makes the text VISIBLE, while three archives make it
        // GONE.
        activity.emptyText.setVisibility(activity.recentFiles == null || activity.recentFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_files);
        // The content frame's first child is the root view of activity_zip_files, reused here for
        // four of the binding's slots.
        ConstraintLayout root = (ConstraintLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ImageView ivLeft = findViewById(R.id.ivLeft);
        TextView tvTime = findViewById(R.id.tvTime);
        TextView tvSubTitle = findViewById(R.id.tvSubTitle);
        // Several slots share one view (ivLeft, tvSubTitle and tvTime each fill two), and one slot
        // gets null.
        binding = new FilePickerAdBinding(root, (AppCompatButton) findViewById(R.id.btnTryNow), root, root, root, null,
                (ImageView) findViewById(R.id.ivFile), ivLeft, ivLeft, (NativeAdView) findViewById(R.id.nativeAdView),
                (RecyclerViewFilePicker) findViewById(R.id.rvList), (SwipeRefreshLayout) findViewById(R.id.srlRefresh),
                tvSubTitle, tvSubTitle, tvTime, tvTime);
        emptyText = findViewById(R.id.tvNoFileFound);
        // The first callback is the row tap. The second anchors a popup menu to the tapped row's
        // view and leaves the chosen item to ZipFileMenuItemListener. Both return Unit.INSTANCE
        // because the adapter takes Kotlin function types.
        adapter = new RecentFileAdapter((file, position) -> {
            extract(file);
            return Unit.INSTANCE;
        }, (file, position, view) -> {
            PopupMenu menu = new PopupMenu(this, view);
            menu.getMenuInflater().inflate(R.menu.zip_file_menu, menu.getMenu());
            menu.setOnMenuItemClickListener(new ZipFileMenuItemListener(this, file, position));
            menu.show();
            return Unit.INSTANCE;
        }, "", true);
        recentAdapter = adapter;
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        binding.ivLeft.setOnClickListener(new ZipFilesBackListener(this));
        binding.srlRefresh.setOnRefreshListener(new ZipFilesRefreshListener(this));
        // Loader id 1: initLoader reuses a loader already registered under that id, as after a
        // rotation, instead of starting a new query. Rows come back through ZipFilesListAction.
        LoaderManager.getInstance(this).initLoader(1, null,
                new ZipFilesLoaderCallbacks(this, MimeTypes.archiveFilter, new ZipFilesListAction(this)));
        new AdLoader.Builder(this, "zip_files_native").forNativeAd(new ZipFilesNativeAdListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final FilePickerAdBinding binding() {
        return binding;
    }

    /** Extracts an archive behind the progress dialog; ZipExtractTask opens the picker when done. */
    private void extract(PdfFile file) {
        // the loader gives no folder: the archive's own name without its extension ("docs"), taken
        // at each extraction, so an archive renamed in the row menu extracts under its new name
        file.folder = new java.io.File(file.path).getName().replaceFirst("\\.[^.]*$", "");
        View view = getLayoutInflater().inflate(R.layout.dialog_progress_message, null, false);
        ConstraintLayout dialogRoot = (ConstraintLayout) view;
        android.widget.ProgressBar progressBar = view.findViewById(R.id.progressBar);
        ProgressMessageBinding progress = new ProgressMessageBinding(dialogRoot, view.findViewById(R.id.btnCancel), dialogRoot,
                progressBar, progressBar, view.findViewById(R.id.tvMessage), view.findViewById(R.id.tvMessage));
        progress.btnCancel.setOnClickListener(new ZipFilesInterstitialClickListener(this));
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file.path)) {
            // Only non-directory entries count, so 2 folders and 5 files give a maximum of 5. The
            // ZipFile is closed before the dialog shows.
            progressBar.setMax((int) zip.stream().filter(entry -> !entry.isDirectory()).count()); // the task counts files
        } catch (java.io.IOException e) {
            // an unreadable archive: the task ends at once
        }
        DialogHolder.activity = this;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        DialogHolder dialog = dialogHolder.createDialog(progress.rootView, false, 0.85f);
        // createDialog can return null; extraction then still starts, just without a visible
        // dialog.
        if (dialog != null) {
            dialog.showDialog();
        }
        // Anko's doAsync runs the task off the main thread; the task gets the progress binding so
        // it can advance the bar.
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new ZipExtractTask(file, progress, this));
    }
}
