/*
 * Lists documents of one type from the device's shared media store and opens the one the user
 * taps. `setArguments` stores the `doc_type` number, `loadFiles` turns it into a mime filter and
 * runs a cursor loader, and the loader's result is handed to a callback. Each `onResume` runs a
 * fresh load whose callback stores the list in `files`, pushes it to the adapter and updates the
 * empty text. `onCreateView` must run before `onViewCreated`, since the latter reads the binding
 * that the former sets. A tap is routed by `FileClickHandler` to a viewer activity chosen from the
 * file's icon type.
 */
package app.files.actions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.repository.MimeTypes;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.drive.ui.files.type.FileIcon;
import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import app.ui.binding.FileListBinding;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ImagePreviewActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import java.io.File;
import java.util.ArrayList;

public final class AllFilesFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_INDEX;
    /**
     * Set only by `onCreateView`; read it through `getBinding`, which throws while this is still
     * null.
     */
    public FileListBinding binding;
    /**
     * Created in `onViewCreated`; load callbacks check it for null before pushing a list into it.
     */
    public RecentFileAdapter adapter;
    /**
     * Null until the first load delivers, and replaced as a whole by every later load;
     * `updateEmptyState` treats null the same as empty.
     */
    public ArrayList<PdfFile> files;
    /**
     * With `LazyThreadSafetyMode.NONE` there is no locking, so the first read must not race across
     * threads; the value comes from `ViewModelInitializer` with this fragment as the store owner.
     */
    public final kotlin.Lazy viewModel$delegate = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null));
    /**
     * Set only from the arguments bundle; it picks the mime filter in `loadFiles`.
     */
    public int docType;
    /**
     * Uses the default synchronized lazy; the store is created and initialized once, on the first
     * loaded file, and is shared by every later load of this fragment.
     */
    public final kotlin.Lazy fileCache$delegate = kotlin.LazyKt.lazy(FileCacheFactory.INSTANCE);

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * A null or empty list shows the empty text, and the
     * progress bar is always hidden.
     */
    public static final void updateEmptyState(AllFilesFragment fragment) {
        ArrayList<PdfFile> files = fragment.files;
        if (files == null || files.isEmpty()) {
            fragment.getBinding().emptyText.setVisibility(View.VISIBLE);
        } else {
            fragment.getBinding().emptyText.setVisibility(View.GONE);
        }
        fragment.getBinding().progressBar.setVisibility(View.GONE);
    }

    /**
     * The filter pair carries a selection string first and its selection arguments second, and
     * both go straight into the `CursorLoader` query. Because loader id 1 is destroyed once
     * results arrive, each call starts a fresh query instead of getting back an earlier cursor.
     * The callback gets a new list every time, which is empty when the cursor is null.
     */
    public final void loadFiles(kotlin.jvm.functions.Function1<? super ArrayList<PdfFile>, kotlin.Unit> callback) {
        kotlin.Pair<String, String[]> filter;
        // The codes 1 to 6 each pick a dedicated filter; any other value, including the default 0
        // from `setArguments`, falls through to `wordFilter`.
        int i = this.docType;
        if (i == 1) {
            filter = MimeTypes.wordDocFilter;
        } else if (i == 4) {
            filter = MimeTypes.powerPointFilter;
        } else if (i == 3) {
            filter = MimeTypes.excelFilter;
        } else if (i == 2) {
            filter = MimeTypes.pdfFilter;
        } else if (i == 5) {
            filter = MimeTypes.textFilter;
        } else if (i == 6) {
            filter = MimeTypes.webFilter;
        } else {
            filter = MimeTypes.wordFilter;
        }
        androidx.loader.app.LoaderManager.LoaderCallbacks loaderCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {
            @Override
            public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The result loop reads the columns by position, so this order fixes the meaning
                // of indices 0 to 3: path, title, modified time and size.
                String[] projection = {"_data", "title", "date_modified", "_size", "mime_type"};
                androidx.fragment.app.FragmentActivity activity = AllFilesFragment.this.getActivity();
                // Throws if the fragment is no longer attached to an activity when the loader is
                // created.
                kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
                // Queries the external files collection and sorts by display name with a
                // case-insensitive ascending collation, so the list reaches the adapter already in
                // name order.
                return new androidx.loader.content.CursorLoader(activity, MediaStore.Files.getContentUri("external"), projection, filter.getFirst(), filter.getSecond(), "_display_name COLLATE NOCASE ASC");
            }

            @Override
            public void onLoadFinished(androidx.loader.content.Loader loader, Object result) {
                Cursor data = (Cursor) result;
                ArrayList<PdfFile> pdfList = new ArrayList<>();
                if (data != null) {
                    while (data.moveToNext()) {
                        String path = data.getString(0);
                        File file = new File(path);
                        // Rows whose file is gone from disk or is hidden are skipped, so the list
                        // can be shorter than the cursor.
                        if (file.exists() && !file.isHidden()) {
                            String title = data.getString(1);
                            long modified = data.getLong(2);
                            long size = data.getLong(3);
                            PdfFile pdfFile = new PdfFile(path, title, null, Long.valueOf(modified), Long.valueOf(size), false);
                            ((RecentFileStore) AllFilesFragment.this.fileCache$delegate.getValue()).update(pdfFile);
                            pdfList.add(pdfFile);
                        }
                    }
                    // The cursor is closed here, once the loop has read it, before the loader is
                    // destroyed.
                    data.close();
                }
                callback.invoke(pdfList);
                androidx.fragment.app.FragmentActivity activity = AllFilesFragment.this.getActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
                // Destroying loader id 1 makes the next `initLoader(1, ...)` build a new loader
                // and run a new query, rather than handing back this cursor again.
                androidx.loader.app.LoaderManager.getInstance(AllFilesFragment.this).destroyLoader(1);
            }

            @Override
            public void onLoaderReset(androidx.loader.content.Loader loader) {
            }
        };
        // Any previous loader was destroyed when its results arrived, so this creates loader 1
        // again with the callbacks for this call.
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(1, null, loaderCallbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_all_files, container, false);
        // Binds the views by hand and reports the first one that is missing
        int missingId = R.id.pbLoading;
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pbLoading);
        if (progressBar != null) {
            missingId = R.id.rvFiles;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvFiles);
            if (recyclerView != null) {
                missingId = R.id.swipeToRefresh;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeToRefresh);
                if (swipeRefreshLayout != null) {
                    missingId = R.id.tvNoFileFound;
                    TextView emptyText = (TextView) rootView.findViewById(R.id.tvNoFileFound);
                    if (emptyText != null) {
                        FileListBinding instance = new FileListBinding((ConstraintLayout) rootView, progressBar, recyclerView, swipeRefreshLayout, emptyText);
                        this.binding = instance;
                        return this.getBinding().rootView;
                    }
                }
            }
        }
        // Reached only when a lookup returns null; `missingId` then holds the id of the first view
        // that was not found, and its resource name goes into the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up files that were added or removed while the fragment
        // was in the background.
        super.onResume();
        final class LoadedFilesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                ArrayList<PdfFile> list = (ArrayList<PdfFile>) o;
                AllFilesFragment fragment = AllFilesFragment.this;
                // The fragment keeps the delivered list itself, which can be empty but not null,
                // so the empty-state check sees the current data.
                fragment.files = list;
                RecentFileAdapter recentFileAdapter = fragment.adapter;
                if (recentFileAdapter != null) {
                    recentFileAdapter.setItems(list, 0);
                }
                AllFilesFragment.updateEmptyState(AllFilesFragment.this);
                return kotlin.Unit.INSTANCE;
            }

            public LoadedFilesCallback() {
                super(1);
            }
        }
        loadFiles(new LoadedFilesCallback());
    }

    /**
     * Throws `UninitializedPropertyAccessException` if it is called before `onCreateView` has set
     * the binding; the `throw null` after that call is never reached.
     */
    public final FileListBinding getBinding() {
        FileListBinding fileListBinding = this.binding;
        if (fileListBinding != null) {
            return fileListBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter gets a tap handler and a menu handler that ignores menu clicks.
        this.adapter = new RecentFileAdapter(new FileClickHandler(), NoOpMenuClickHandler.INSTANCE, "", false);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        getBinding().recyclerView.setAdapter(this.adapter);
        // The pull-to-refresh gesture is handed to `RefreshListener`, which is built with this
        // fragment.
        getBinding().swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        int i = 0;
        if (bundle != null) {
            String key = MimeTypes.xhtmlMimeType;
            // A missing bundle or a missing `doc_type` key both leave `docType` at 0.
            i = bundle.getInt("doc_type", 0);
        }
        this.docType = i;
    }

    /**
     * Handles a tap on a list row; the position it receives is ignored.
     */
    private final class FileClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        FileClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object item, Object position) {
            Intent intent;
            PdfFile pdfFile = (PdfFile) item;
            FileIcon fileIcon = pdfFile.icon;
            // The viewer is chosen by the type of `icon`: PDF icons and any icon that is neither
            // PDF nor image receive the whole `PdfFile` under `pdf_file`, while image icons
            // receive only the path under `file_path`.
            if (fileIcon instanceof PdfIcon) {
                intent = new Intent(AllFilesFragment.this.getActivity(), PdfViewerActivity.class);
                String key = MimeTypes.xhtmlMimeType;
                intent.putExtra("pdf_file", pdfFile);
            } else if (fileIcon instanceof ImageIcon) {
                intent = new Intent(AllFilesFragment.this.getActivity(), ImagePreviewActivity.class);
                String key = MimeTypes.xhtmlMimeType;
                intent.putExtra("file_path", pdfFile.path);
            } else {
                intent = new Intent(AllFilesFragment.this.getActivity(), OfficeViewerActivity.class);
                String key = MimeTypes.xhtmlMimeType;
                intent.putExtra("pdf_file", pdfFile);
            }
            AllFilesFragment.this.startActivity(intent);
            return kotlin.Unit.INSTANCE;
        }
    }
}
