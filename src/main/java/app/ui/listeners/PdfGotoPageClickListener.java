/*
 * Opens the go-to-page dialog over the PDF viewer: it inflates the dialog layout, wires the go and
 * cancel buttons, focuses the input with the keyboard shown, and shows the dialog through the
 * shared DialogHolder.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import app.ui.binding.GotoPageDialogBinding;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import app.util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PdfGotoPageClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfGotoPageClickListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PdfViewerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        GotoPageDialogBinding gotoBinding = GotoPageDialogBinding.bind(activity.getLayoutInflater().inflate(R.layout.dialog_goto_page, null, false));
        Intrinsics.checkNotNullExpressionValue(gotoBinding, "bind(view)");
        // The go button's listener is given this same binding along with the activity.
        gotoBinding.btnGoto.setOnClickListener(new PdfPageJumpListener(activity, gotoBinding));
        gotoBinding.btnCancel.setOnClickListener(new PdfViewerHelperClickListener(activity));
        gotoBinding.etRename.requestFocus();
        // The input already has focus when the keyboard is requested, and both happen before the
        // dialog is shown.
        ActivityUtils.showKeyboard(activity);
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
        }
        // createDialog takes the inflated root view; if it returns null, no dialog is shown and
        // the click leaves only the keyboard request behind.
        DialogHolder dialog = dialogHolder.createDialog(gotoBinding.rootView, true, 0.85f);
        if (dialog != null) {
            dialog.showDialog();
        }
    }
}
