/*
 * Handles a click on a file picker row by looking up the adapter item at the clicked position and
 * passing it to the activity's selection handler; the clicked view itself is ignored.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.data.model.FileEntry;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilePickerItemClick extends Lambda implements Function2 {
    public FilePickerItemClick(FilePickerActivity filePickerActivity) {
        super(2);
        this.filePickerActivity = filePickerActivity;
    }

    @Override
    public Object invoke(Object clickedView, Object position) {
        View view = (View) clickedView;
        invoke(view, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(View view, int position) {
        FileEntry item = filePickerActivity.getFileAdapter().getItem(position);
        // Throws NullPointerException if the adapter returns null for the position, so
        // onFileSelected never receives null.
        Intrinsics.checkNotNull(item);
        filePickerActivity.onFileSelected(item);
    }

    public final FilePickerActivity filePickerActivity;
}
