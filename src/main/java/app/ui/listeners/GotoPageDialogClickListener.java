/*
 * Opens a go-to-page dialog in the office viewer. It inflates the dialog, wires its go and cancel
 * buttons, focuses the input field with the keyboard shown, and displays the dialog through the
 * shared dialog holder.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.ui.binding.GotoPageDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;
import app.util.ActivityUtils;

public final class GotoPageDialogClickListener implements View.OnClickListener {
    public final OfficeViewerActivity activity;

    public GotoPageDialogClickListener(OfficeViewerActivity officeViewerActivity) {
        this.activity = officeViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        OfficeViewerActivity officeViewerActivity = this.activity;
        int initMarker = OfficeViewerActivity.initMarker;
        Intrinsics.checkNotNullParameter(officeViewerActivity, "this$0");
        final GotoPageDialogBinding gotoPageDialogBinding = GotoPageDialogBinding.bind(officeViewerActivity.getLayoutInflater().inflate(R.layout.dialog_goto_page, null, false));
        Intrinsics.checkNotNullExpressionValue(gotoPageDialogBinding, "bind(view)");
        // The go button's listener also gets the binding, so it can reach the dialog's views; the
        // cancel listener only needs the activity.
        gotoPageDialogBinding.btnGoto.setOnClickListener(new GoToPageClickListener(officeViewerActivity, gotoPageDialogBinding));
        gotoPageDialogBinding.btnCancel.setOnClickListener(new OfficeViewerDismissClickListener(officeViewerActivity));
        // The dialog's etRename field takes focus before showKeyboard is called, so keyboard input
        // goes to that field.
        gotoPageDialogBinding.etRename.requestFocus();
        ActivityUtils.showKeyboard(officeViewerActivity);
        DialogHolder.activity = officeViewerActivity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        // The dialog is shown only when createDialog returns a non-null holder.
        DialogHolder createdDialog = dialogHolder.createDialog(gotoPageDialogBinding.rootView, true, 0.85f);
        if (createdDialog != null) {
            createdDialog.showDialog();
        }
    }
}
