/*
 * Deletes a file once it is confirmed, then removes it from the activity's list, pushes the list
 * to the adapter, dismisses the shared dialog and reloads the files.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.MyFilesActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteFileCallback extends Lambda implements Function1 {

    public final PdfFile item;

    public final MyFilesActivity activity;

    public final int position;

    public DeleteFileCallback(PdfFile item, MyFilesActivity activity, int position) {
        super(1);
        this.item = item;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The list and UI are updated only once the file is gone from disk.
        File file = new File(item.path);
        // Failure is reported only if the file still exists afterwards; a file that is already
        // gone counts as deleted.
        if (!file.delete() && file.exists()) {
            Toast.makeText(activity, "Could not delete file", Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        ArrayList<PdfFile> list = activity.fileList;
        // position must index this file in fileList, because ArrayList.remove(int) throws for an
        // index that is out of range.
        if (list != null)
            list.remove(position);
        RecentFileAdapter adapter = activity.adapter;
        if (adapter != null)
            adapter.setItems(activity.fileList, 0);
        Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
        // DialogHolder is a lazily created shared instance; its static activity field is set
        // before the instance is fetched or created.
        DialogHolder.activity = activity;
        DialogHolder instance = DialogHolder.instance;
        if (instance == null) {
            instance = new DialogHolder(null);
            DialogHolder.instance = instance;
        }
        instance.dismissDialog();
        activity.refreshFiles();
        return Unit.INSTANCE;
    }
}
