/*
 * Shows the bookmarked files in a RecyclerView and keeps their order and layout in step with
 * ListPreferencesViewModel. onCreateView builds the binding, and onViewCreated creates the adapter
 * with an open callback and a menu callback and then applies the layout. Each onResume asks the
 * repository for the bookmarks again and hands RecentFilesCallback the result. The files list is
 * the shared state: the callbacks, sortFiles, updateLayoutManager and BookmarkDeleteHandler all
 * read or change it and then pass it to the adapter through setItems.
 */
package app.files.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ImagePreviewActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

import app.data.repository.DataRepository;
import app.data.repository.LoadBookmarksTask;
import app.data.repository.MimeTypes;
import app.drive.ui.SortField;
import app.drive.ui.files.type.FileIcon;
import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.ui.adapter.RecentFileAdapter;
import app.model.PdfFile;
import app.ui.binding.RecyclerListBinding;
import app.viewmodel.ListPreferencesViewModel;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists bookmarked files. The list in files is loaded in onResume, ordered by sortFiles, and shown as a
 * list or a two-column grid depending on the view model's settings.
 */
public final class BookmarkFragment extends Fragment {

    /**
     * Set only in onCreateView and always read through getBinding, which throws while this is
     * still null.
     */
    public RecyclerListBinding binding;

    /**
     * Filled on the first getValue by BookmarkFragmentViewModelProvider. Mode NONE means no
     * locking, so this field must only be touched from one thread.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BookmarkFragmentViewModelProvider(this, null, null));
    /**
     * Null until onViewCreated runs, which is why every setItems call checks it first.
     */
    public RecentFileAdapter adapter;
    /**
     * Starts as an empty list rather than null, so a refresh made before any load shows no rows.
     * It is passed to setItems after each change.
     */
    public ArrayList<PdfFile> files = new ArrayList<>();
    /**
     * Holds the RecentFileStore that BookmarkFragmentInjector builds and initialises on the first
     * getValue. It uses the default lazy mode, unlike viewModel.
     */
    public final Lazy bookmarkDao = LazyKt.lazy(BookmarkFragmentInjector.INSTANCE);

    @Override // Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        // id is reassigned before each lookup so the exception at the end names the view that was
        // missing. For example, it names tvNoFileFound when only the RecyclerView was found.
        int id = documents.documentreader.pdfreader.worddocument.excel.R.id.rvBookmark;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.tvNoFileFound;
            TextView textView = view.findViewById(R.id.tvNoFileFound);
            if (textView != null) {
                RecyclerListBinding binding = new RecyclerListBinding((ConstraintLayout) view, recyclerView, textView);
                Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
                Intrinsics.checkNotNullParameter(binding, "<set-?>");
                // Must be stored before the getBinding call on the next line, which would
                // otherwise throw.
                this.binding = binding;
                return getBinding().rootView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // Fragment
    public void onResume() {
        super.onResume();
        ListPreferencesViewModel viewModel = getViewModel();
        RecentFilesCallback callback = new RecentFilesCallback(this);
        // Both requireNonNull checks fail with a NullPointerException before any background work
        // is started.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(callback, "onResult");
        DataRepository dataRepository = viewModel.dataRepository;
        Objects.requireNonNull(dataRepository);
        Intrinsics.checkNotNullParameter(callback, "onResult");
        // Runs on every onResume call, so the bookmarks are reloaded each time and the result goes to
        // RecentFilesCallback.
        org.jetbrains.anko.AsyncKt.doAsync(dataRepository, null, new LoadBookmarksTask(dataRepository, callback));
    }

    /**
     * Never returns null, and fails if called before onCreateView has stored the binding.
     */
    public final RecyclerListBinding getBinding() {
        RecyclerListBinding recyclerListBinding = this.binding;
        if (recyclerListBinding != null) {
            return recyclerListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ListPreferencesViewModel getViewModel() {
        // The first call runs the provider, and later calls return the same object.
        return (ListPreferencesViewModel) this.viewModel.getValue();
    }

    /**
     * Chooses the layout from viewAs: 4 gives a two-column GridLayoutManager, and every other
     * value, 3 included, gives a vertical LinearLayoutManager. The adapter is then handed the list
     * again with the same viewAs so its rows match the new layout.
     */
    public final void updateLayoutManager() {
        int viewAs = getViewModel().getViewAs();
        if (viewAs == 3) {
            getBinding().rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (viewAs != 4) {
            getBinding().rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            getBinding().rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        RecentFileAdapter recentFileAdapter = this.adapter;
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(this.files, getViewModel().getViewAs());
        }
    }

    /**
     * Sorts files in place by the view model's sortBy: 0 uses CaseInsensitiveNameComparator, 1
     * uses DateDescComparator, 2 uses SizeDescComparator and 3 uses NameKeyComparator. Any other
     * value leaves the order unchanged, but the adapter is still refreshed at the end.
     */
    public final void sortFiles() {
        int sortBy = getViewModel().getSortBy();
        SortField nameField = SortField.Name;
        if (sortBy == 0) {
            ArrayList<PdfFile> files = this.files;
            if (files != null) {
                // sortWith is stable, so files that compare equal keep the order they had before.
                CollectionsKt.sortWith(files, CaseInsensitiveNameComparator.INSTANCE);
            }
        } else {
            SortField dateField = SortField.Date;
            if (sortBy == 1) {
                ArrayList<PdfFile> files = this.files;
                if (files != null) {
                    CollectionsKt.sortWith(files, DateDescComparator.INSTANCE);
                }
            } else {
                SortField sizeField = SortField.Size;
                if (sortBy == 2) {
                    ArrayList<PdfFile> files = this.files;
                    if (files != null) {
                        CollectionsKt.sortWith(files, SizeDescComparator.INSTANCE);
                    }
                } else {
                    SortField typeField = SortField.Type;
                    if (sortBy == 3) {
                        ArrayList<PdfFile> files = this.files;
                        if (files != null) {
                            CollectionsKt.sortWith(files, NameKeyComparator.INSTANCE);
                        }
                    }
                }
            }
        }
        RecentFileAdapter recentFileAdapter = this.adapter;
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(this.files, getViewModel().getViewAs());
        }
    }

    @Override // Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Opens the clicked file in the viewer matching its type
        final class OpenFileCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                PdfFile pdfFile = (PdfFile) o;
                ((Number) o1).intValue();
                Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");
                FileIcon fileIcon = pdfFile.icon;
                Intent intent;
                // The viewer follows the icon type. A PdfIcon opens PdfViewerActivity, and any
                // icon that is neither PdfIcon nor ImageIcon, a null icon included, falls through
                // to OfficeViewerActivity with the whole PdfFile under pdf_file.
                if (fileIcon instanceof PdfIcon) {
                    intent = new Intent(BookmarkFragment.this.getActivity(), PdfViewerActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("pdf_file", pdfFile);
                } else if (fileIcon instanceof ImageIcon) {
                    intent = new Intent(BookmarkFragment.this.getActivity(), ImagePreviewActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    // The image preview gets only the path string, not the PdfFile.
                    intent.putExtra("file_path", pdfFile.path);
                } else {
                    intent = new Intent(BookmarkFragment.this.getActivity(), OfficeViewerActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("pdf_file", pdfFile);
                }
                BookmarkFragment.this.startActivity(intent);
                return Unit.INSTANCE;
            }

            public OpenFileCallback() {
                super(2);
            }
        }
        // Shows the popup menu of a file, without the bookmark and rename actions
        final class ShowMenuCallback extends Lambda implements Function3 {
            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                PdfFile pdfFile = (PdfFile) o;
                int position = ((Number) o1).intValue();
                View anchor = (View) o2;
                Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");
                Intrinsics.checkNotNullParameter(anchor, "ivMenu");
                BookmarkFragment fragment = BookmarkFragment.this;
                Objects.requireNonNull(fragment);
                PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
                popupMenu.getMenuInflater().inflate(R.menu.recent_file_menu, popupMenu.getMenu());
                // Both items come from recent_file_menu and are hidden, not removed. findItem must
                // find them, or setVisible is called on null and throws.
                popupMenu.getMenu().findItem(R.id.actionBookmark).setVisible(false);
                popupMenu.getMenu().findItem(R.id.actionRename).setVisible(false);
                // Clicks go to FileMenuItemClickListener with the file, this fragment and the row
                // position. The menu is then cast to MenuBuilder, which relies on AppCompat's
                // PopupMenu using one, so that item icons are drawn.
                popupMenu.setOnMenuItemClickListener(new FileMenuItemClickListener(pdfFile, fragment, position));
                ((MenuBuilder) popupMenu.getMenu()).setOptionalIconsVisible(true);
                popupMenu.show();
                return Unit.INSTANCE;
            }

            public ShowMenuCallback() {
                super(3);
            }
        }
        // Order matters here. The adapter must exist before updateLayoutManager, so that its
        // setItems call reaches it, and the layout manager is in place before the adapter is
        // attached.
        this.adapter = new RecentFileAdapter(new OpenFileCallback(), new ShowMenuCallback(), "", true);
        updateLayoutManager();
        getBinding().rvList.setAdapter(this.adapter);
    }
}
