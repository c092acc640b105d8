/*
 * Receives a freshly loaded file list and makes it the select screen's content: the activity's
 * selectedFiles list is emptied and refilled, the adapter is handed that same list, and the empty
 * state is refreshed.
 */
package app.ui.listeners;

import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.SelectFileActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectFileListUpdate extends Lambda implements Function1 {

    public SelectFileListUpdate(SelectFileActivity selectFileActivity) {
        super(1);
        this.selectFileActivity = selectFileActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ArrayList<PdfFile>) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ArrayList<PdfFile> arrayList) {
        // Clearing first makes the list mirror the delivered one exactly, with no entries left
        // from an earlier load.
        selectFileActivity.selectedFiles.clear();
        selectFileActivity.selectedFiles.addAll(arrayList);

        final RecentFileAdapter adapter = selectFileActivity.adapter;
        if (adapter != null) {
            adapter.setItems(selectFileActivity.selectedFiles, 0);
        }
        SelectFileActivity.updateEmptyState(selectFileActivity);
    }

    public final SelectFileActivity selectFileActivity;
}
