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

/**
 * Lists bookmarked files. The list in files is loaded in g0, ordered by sortFiles, and shown as a
 * list or a two-column grid depending on the view model's settings.
 */
public final class BookmarkFragment extends g.q.b.m_2 {

    public RecyclerListBinding binding;

    /**
     * Resolved lazily on the first getViewModel() call, which casts the value to
     * ListPreferencesViewModel.
     */
    public final c viewModel = j_2.Y(d.NONE, new BookmarkFragmentViewModelProvider(this, null, null));
    public RecentFileAdapter adapter;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Changed in place by this fragment and by BookmarkDeleteHandler. Each change is followed by
     * setItems, so the adapter always shows the current contents.
     */
    public ArrayList<PdfFile> files = new ArrayList<>();
    /**
     * Supplied lazily by BookmarkFragmentInjector on first access.
     */
    public final c bookmarkDao = j_2.Z(BookmarkFragmentInjector.INSTANCE);

    @Override // g.q.b.m_2
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        int id = documents.documentreader.pdfreader.worddocument.excel.R.id.rvBookmark;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            // id is reassigned before the second lookup so the exception below names whichever
            // view is actually missing.
            id = R.id.tvNoFileFound;
            TextView textView = view.findViewById(R.id.tvNoFileFound);
            if (textView != null) {
                RecyclerListBinding binding = new RecyclerListBinding((ConstraintLayout) view, recyclerView, textView);
                g_2.d(binding, "bind(view)");
                g_2.e(binding, "<set-?>");
                this.binding = binding;
                return getBinding().root;
            }
        }
        // Reached when either rvBookmark or tvNoFileFound is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // g.q.b.m_2
    public void g0() {
        this.P0 = true;
        ListPreferencesViewModel viewModel = getViewModel();
        RecentFilesCallback callback = new RecentFilesCallback(this);
        Objects.requireNonNull(viewModel);
        g_2.e(callback, "onResult");
        DataRepository dataRepository = viewModel.dataRepository;
        Objects.requireNonNull(dataRepository);
        g_2.e(callback, "onResult");
        // Runs on every g0 call, so the bookmarks are reloaded each time and the result goes to
        // RecentFilesCallback.
        p.b.a.b.a(dataRepository, null, new LoadBookmarksTask(dataRepository, callback), 1);
    }

    /**
     * Never returns null, and fails if called before U has stored the binding.
     */
    public final RecyclerListBinding getBinding() {
        RecyclerListBinding recyclerListBinding = this.binding;
        if (recyclerListBinding != null) {
            return recyclerListBinding;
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
                j_2.w0(arrayList, CaseInsensitiveNameComparator.INSTANCE);
            }
        } else {
            SortField dateField = SortField.Date;
            if (sortBy == 1) {
                ArrayList<PdfFile> arrayList2 = this.files;
                if (arrayList2 != null) {
                    j_2.w0(arrayList2, DateDescComparator.INSTANCE);
                }
            } else {
                SortField sizeField = SortField.Size;
                if (sortBy == 2) {
                    ArrayList<PdfFile> arrayList3 = this.files;
                    if (arrayList3 != null) {
                        j_2.w0(arrayList3, SizeDescComparator.INSTANCE);
                    }
                } else {
                    SortField typeField = SortField.Type;
                    if (sortBy == 3) {
                        ArrayList<PdfFile> arrayList4 = this.files;
                        if (arrayList4 != null) {
                            j_2.w0(arrayList4, NameKeyComparator.INSTANCE);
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
                    intent = new Intent(BookmarkFragment.this.i(), PdfViewerActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("pdf_file", pdfFile);
                } else if (fileIcon instanceof ImageIcon) {
                    // Images get only the path under "file_path", while the other viewers get the
                    // whole PdfFile under "pdf_file".
                    intent = new Intent(BookmarkFragment.this.i(), ImagePreviewActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("file_path", pdfFile.path);
                } else {
                    // Any icon type other than PDF or image falls through to OfficeViewerActivity.
                    intent = new Intent(BookmarkFragment.this.i(), OfficeViewerActivity.class);
                    String key = MimeTypes.xhtmlMimeType;
                    intent.putExtra("pdf_file", pdfFile);
                }
                BookmarkFragment.this.F0(intent);
                return m_2.a;
            }

            public OpenFileCallback() {
                super(2);
            }
        }
        // Shows the popup menu of a file, without the bookmark and rename actions
        final class ShowMenuCallback extends h_2 implements q_2 {
            @Override
            public Object e(Object o, Object o1, Object o2) {
                PdfFile pdfFile = (PdfFile) o;
                int position = ((Number) o1).intValue();
                View anchor = (View) o2;
                g_2.e(pdfFile, "pdfFile");
                g_2.e(anchor, "ivMenu");
                BookmarkFragment fragment = BookmarkFragment.this;
                int defaultPosition = BookmarkFragment.DEFAULT_POSITION;
                Objects.requireNonNull(fragment);
                p0 popupMenu = new p0(anchor.getContext(), anchor);
                popupMenu.a().inflate(R.menu.recent_file_menu, popupMenu.b);
                // Both items come from the shared recent_file_menu, so they are hidden here for
                // bookmarks rather than left out of the resource.
                popupMenu.b.findItem(R.id.actionBookmark).setVisible(false);
                popupMenu.b.findItem(R.id.actionRename).setVisible(false);
                // The position is passed on so that a delete can remove the same index from files.
                popupMenu.e = new BookmarkMenuListener(pdfFile, fragment, position);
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
