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
import app.data.repository.GetAllRecentFilesCoroutine;
import app.data.repository.MimeTypes;
import app.drive.ui.SortField;
import app.drive.ui.files.type.FileIcon;
import app.drive.ui.files.type.ImageIcon;
import app.drive.ui.files.type.PdfIcon;
import app.ui.adapter.RecentFileAdapter;
import app.model.PdfFile;
import app.ui.binding.RecyclerTextBinding;
import app.viewmodel.ListPreferencesViewModel;

import g.b.h.p0;
import i.l.a.b.j_2;
import l.c;
import l.d;
import l.m_2;
import l.s.a.p_2;
import l.s.a.q_2;
import l.s.b.g_2;
import l.s.b.h_2;

import java.util.ArrayList;
import java.util.Objects;

import m.a.j0;

/**
 * Lists recently opened files. The list in files is loaded in g0, ordered by sortFiles, and shown
 * as a list or a two-column grid depending on the view model's settings.
 */
public final class RecentFilesFragment extends g.q.b.m_2 {
    public RecyclerTextBinding binding;

    /**
     * Resolved lazily on the first getViewModel() call, which casts the value to
     * ListPreferencesViewModel.
     */
    public final c viewModel = j_2.Y(d.NONE, new RecentFilesFragmentViewModelProvider(this, null, null));
    public RecentFileAdapter adapter;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Changed in place by RecentFilesLoadHandler and RecentFilesDeleteHandler. Each change is
     * followed by setItems.
     */
    public ArrayList<PdfFile> files = new ArrayList<>();
    /**
     * Supplied lazily by RecentFilesFragmentInjector, and RecentFilesLoadHandler adds every loaded
     * file to it.
     */
    public final c recentFileDao = j_2.Z(RecentFilesFragmentInjector.INSTANCE);

    @Override // g.q.b.m_2
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_recent_files, container, false);
        int id = documents.documentreader.pdfreader.worddocument.excel.R.id.rvRecentFiles;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            // id is reassigned before the second lookup so the exception below names whichever
            // view is actually missing.
            id = R.id.tvNoFileFound;
            TextView textView = view.findViewById(R.id.tvNoFileFound);
            if (textView != null) {
                RecyclerTextBinding binding = new RecyclerTextBinding((ConstraintLayout) view, recyclerView, textView);
                g_2.d(binding, "bind(view)");
                g_2.e(binding, "<set-?>");
                this.binding = binding;
                return getBinding().root;
            }
        }
        // Reached when either rvRecentFiles or tvNoFileFound is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // g.q.b.m_2
    public void g0() {
        this.P0 = true;
        ListPreferencesViewModel viewModel = getViewModel();
        RecentFilesLoadHandler loadFilesResultListener = new RecentFilesLoadHandler(this);
        Objects.requireNonNull(viewModel);
        g_2.e(loadFilesResultListener, "onResult");
        DataRepository dataRepository = viewModel.dataRepository;
        Objects.requireNonNull(dataRepository);
        g_2.e(loadFilesResultListener, "onResult");
        // Each g0 call starts a new GetAllRecentFilesCoroutine, and its result reaches
        // RecentFilesLoadHandler, which replaces files and re-sorts them.
        j_2.X(j_2.a(j0.c), null, null, new GetAllRecentFilesCoroutine(dataRepository, loadFilesResultListener, null), 3, null);
    }

    /**
     * Never returns null, and fails if called before U has stored the binding.
     */
    public final RecyclerTextBinding getBinding() {
        RecyclerTextBinding recyclerTextBinding = this.binding;
        if (recyclerTextBinding != null) {
            return recyclerTextBinding;
        }
        g_2.k("binding");
        throw null;
    }

    public final ListPreferencesViewModel getViewModel() {
        return (ListPreferencesViewModel) this.viewModel.getValue();
    }

    /**
     * viewAs 4 gives a two-column grid, and every other value, including 3, gives a vertical list.
     * The adapter is then refreshed with the current files and mode.
     */
    public final void updateLayoutManager() {
        int viewAs = getViewModel().getViewAs();
        if (viewAs == 3) {
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(i()));
        } else if (viewAs != 4) {
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(i()));
        } else {
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(i(), 2));
        }
        RecentFileAdapter recentFileAdapter = this.adapter;
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(this.files, getViewModel().getViewAs());
        }
    }

    /**
     * sortBy values 0 to 3 pick one comparator each, following the Name, Date, Size and Type
     * branches. Any other value leaves the order as it is.
     */
    public final void sortFiles() {
        int sortBy = getViewModel().getSortBy();
        SortField nameField = SortField.Name;
        if (sortBy == 0) {
            ArrayList<PdfFile> arrayList = this.files;
            if (arrayList != null) {
                j_2.w0(arrayList, NameComparator.INSTANCE);
            }
        } else {
            SortField dateField = SortField.Date;
            if (sortBy == 1) {
                ArrayList<PdfFile> arrayList2 = this.files;
                if (arrayList2 != null) {
                    j_2.w0(arrayList2, DateDescComparatorAlt.INSTANCE);
                }
            } else {
                SortField sizeField = SortField.Size;
                if (sortBy == 2) {
                    ArrayList<PdfFile> arrayList3 = this.files;
                    if (arrayList3 != null) {
                        j_2.w0(arrayList3, DateDescComparator2.INSTANCE);
                    }
                } else {
                    SortField typeField = SortField.Type;
                    if (sortBy == 3) {
                        ArrayList<PdfFile> arrayList4 = this.files;
                        if (arrayList4 != null) {
                            j_2.w0(arrayList4, NameKeyComparatorAlt.INSTANCE);
                        }
                    }
                }
            }
        }
        // Runs even when no branch matched, so the adapter always receives the current list.
        RecentFileAdapter recentFileAdapter = this.adapter;
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(this.files, getViewModel().getViewAs());
        }
    }

    @Override // g.q.b.m_2
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
    }

    @Override // g.q.b.m_2
    public void k0(View view, Bundle savedInstanceState) {
        g_2.e(view, "view");
        // Opens the clicked file in the viewer matching its type
        final class OpenFileCallback extends h_2 implements p_2 {
            @Override
            public Object i(Object o, Object o1) {
                // The position argument is unboxed but not used, and only the file's icon type
                // picks the target screen.
                PdfFile pdfFile = (PdfFile) o;
                ((Number) o1).intValue();
                g_2.e(pdfFile, "pdfFile");
                FileIcon fileIcon = pdfFile.icon;
                Intent intent;
                if (fileIcon instanceof PdfIcon) {
                    intent = new Intent(RecentFilesFragment.this.i(), PdfViewerActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("pdf_file", pdfFile);
                } else if (fileIcon instanceof ImageIcon) {
                    // Images get only the path under "file_path", while the other viewers get the
                    // whole PdfFile under "pdf_file".
                    intent = new Intent(RecentFilesFragment.this.i(), ImagePreviewActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("file_path", pdfFile.path);
                } else {
                    // Any icon type other than PDF or image falls through to OfficeViewerActivity.
                    intent = new Intent(RecentFilesFragment.this.i(), OfficeViewerActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("pdf_file", pdfFile);
                }
                RecentFilesFragment.this.F0(intent);
                return m_2.a;
            }

            public OpenFileCallback() {
                super(2);
            }
        }
        // Shows the popup menu of a file; the bookmark entry is updated once its state is loaded
        final class ShowMenuCallback extends h_2 implements q_2 {
            @Override
            public Object e(Object o, Object o1, Object o2) {
                PdfFile pdfFile = (PdfFile) o;
                int position = ((Number) o1).intValue();
                View anchor = (View) o2;
                g_2.e(pdfFile, "pdfFile");
                g_2.e(anchor, "ivMenu");
                RecentFilesFragment recentFilesFragment = RecentFilesFragment.this;
                int defaultPosition = RecentFilesFragment.DEFAULT_POSITION;
                Objects.requireNonNull(recentFilesFragment);
                p0 popupMenu = new p0(anchor.getContext(), anchor);
                popupMenu.a().inflate(R.menu.recent_file_menu, popupMenu.b);
                // Unlike the bookmark list, this menu keeps its bookmark and rename items. The
                // bookmark state is looked up by path.
                ListPreferencesViewModel viewModel = recentFilesFragment.getViewModel();
                String path = pdfFile.path;
                // Holds the popup and its anchor so that the lookup result can adjust the bookmark
                // item.
                BookmarkMenuUpdater bookmarkMenuUpdater = new BookmarkMenuUpdater(pdfFile, popupMenu, recentFilesFragment, anchor);
                Objects.requireNonNull(viewModel);
                g_2.e(path, "path");
                g_2.e(bookmarkMenuUpdater, "onResult");
                viewModel.dataRepository.getBookmark(path, bookmarkMenuUpdater);
                // The position is passed on so that a delete can remove the same index from files.
                popupMenu.e = new FileMenuListener(pdfFile, recentFilesFragment, position);
                popupMenu.b.t_2 = true;
                popupMenu.b();
                return m_2.a;
            }

            public ShowMenuCallback() {
                super(3);
            }
        }
        // Assigned before updateLayoutManager so that its setItems call reaches the adapter. The
        // layout manager is also set before the adapter is attached.
        this.adapter = new RecentFileAdapter(new OpenFileCallback(), new ShowMenuCallback(), "", true);
        updateLayoutManager();
        getBinding().recyclerView.setAdapter(this.adapter);
    }
}
