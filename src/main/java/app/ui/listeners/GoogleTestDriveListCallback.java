package app.ui.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.repository.MimeTypes;
import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleTestDriveActivity;

/**
 * On a successful listing, builds a fresh adapter and list, then starts GoogleDriveFileLoader with
 * the Word filter. fileList is checked but not otherwise used.
 */
public final class GoogleTestDriveListCallback implements i.f.b.b.l.g_2 {
    public final GoogleTestDriveActivity activity;

    public GoogleTestDriveListCallback(GoogleTestDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        GoogleTestDriveActivity activity = this.activity;
        i.f.c.b.a.c.c fileList = (i.f.c.b.a.c.c) obj;
        l.s.b.g_2.e(activity, "this$0");
        l.s.b.g_2.e(fileList, "fileList");
        // Each success replaces the adapter, so items from an earlier listing are dropped.
        activity.fileAdapter = new RecentFileAdapter(new DocumentOpenAction(activity), PdfMenuClickHandler.INSTANCE, "", false);
        activity.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        activity.getBinding().recyclerView.setAdapter(activity.fileAdapter);
        GoogleDriveFileLoader loaderCallbacks = new GoogleDriveFileLoader(activity, MimeTypes.wordFilter, new GoogleDriveFilesCallback(activity));
        g.u.a.a_2.c(activity).d(1, null, loaderCallbacks);
    }
}
