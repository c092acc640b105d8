/*
 * Opens a confirmation dialog for deleting the file shown in the office viewer. It wires the
 * dialog's delete and cancel buttons to viewer listeners and shows it through the shared dialog
 * holder.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.ui.binding.DeleteDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileDialogClickListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public DeleteFileDialogClickListener(OfficeViewerActivity officeViewerActivity) {
        this.activity = officeViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        OfficeViewerActivity officeViewerActivity = this.activity;
        int initMarker = OfficeViewerActivity.initMarker;
        Intrinsics.checkNotNullParameter(officeViewerActivity, "this$0");
        // A fresh layout is inflated without a parent on each click, so each click builds a new
        // dialog view with new button listeners.
        final DeleteDialogBinding deleteDialogBinding = DeleteDialogBinding.bind(officeViewerActivity.getLayoutInflater().inflate(R.layout.dialog_delete_file, null, false));
        Intrinsics.checkNotNullExpressionValue(deleteDialogBinding, "bind(view)");
        deleteDialogBinding.btnDelete.setOnClickListener(new OfficeViewerDeleteListener(officeViewerActivity));
        deleteDialogBinding.btnCancel.setOnClickListener(new OfficeViewerClickListener(officeViewerActivity));
        // The activity is stored on DialogHolder before the instance is fetched or created. The
        // instance is made once and then reused across clicks.
        DialogHolder.activity = officeViewerActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        DialogHolder createdDialog = dialogHolder.createDialog(deleteDialogBinding.rootView, true, 0.85f);
        // createDialog may return null, and then nothing is shown.
        if (createdDialog != null) {
            createdDialog.showDialog();
        }
    }
}
