/*
 * Confirm button of the go-to-page dialog. It reads the typed one-based page number and checks it
 * against the document's page count. A valid number jumps the PDF view to that page and closes
 * both shared dialogs. Empty input, unparsable input and out-of-range numbers each end in a
 * different toast instead, and the dialogs stay open.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.drive.ui.BottomSheetHolder;
import app.drive.ui.DialogHolder;
import app.ui.binding.GotoPageDialogBinding;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.pdfviewer.PDFView;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPageJumpListener implements View.OnClickListener {
  public final PdfViewerActivity activity;

  public final GotoPageDialogBinding renameBinding;

  @Override
  public final void onClick(View view) {
    PdfViewerActivity activity = this.activity;
  GotoPageDialogBinding renameBinding = this.renameBinding;
  int classInit = PdfViewerActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(renameBinding, "$renameBinding");
      ActivityUtils.hideKeyboard(activity);
      String message;
      String messageSource;
      // Empty text skips parsing and shows the enter-page message.
      if (renameBinding.etRename.getText().length() > 0) {
        try {
          // Text that is not a valid int, such as "abc" or "99999999999", throws here and lands in
          // the catch with the invalid-number message.
          Integer selectedNumber = Integer.valueOf(renameBinding.etRename.getText().toString());
          Intrinsics.checkNotNullExpressionValue(selectedNumber, "selectedNumber");
          PDFView pdfView = activity.getBinding().pdfView;
          // Valid pages run from 1 to the page count. With no PDF view the count is 0, so every
          // number is rejected. For a 5-page document, "0" and "6" fail while "5" passes.
          if (selectedNumber.intValue() < 1 || selectedNumber.intValue() > (pdfView == null ? 0 : pdfView.getPageCount())) {
            String notFound = activity.getString(R.string.page_not_found);
            Intrinsics.checkNotNullExpressionValue(notFound, "getString(R.string.page_not_found)");
            Toast toast = Toast.makeText(activity, notFound, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            // Returning here leaves the dialog open so the user can correct the number.
            return;
          }
          PDFView pdfView1 = activity.getBinding().pdfView;
          if (pdfView1 != null) {
            // The view takes a zero-based index, so a typed 5 jumps to index 4.
            pdfView1.jumpTo(selectedNumber.intValue() - 1, false);
          }
          DialogHolder.activity = activity;
          DialogHolder dialogHolder = DialogHolder.instance;
          if (dialogHolder == null) {
            dialogHolder = new DialogHolder(null);
            DialogHolder.instance = dialogHolder;
          }
          dialogHolder.dismissDialog();
          BottomSheetHolder.activity = activity;
          BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
          if (bottomSheetHolder == null) {
            bottomSheetHolder = new BottomSheetHolder(null);
            BottomSheetHolder.instance = bottomSheetHolder;
          }
          bottomSheetHolder.dismissDialog();
          return;
        } catch (Exception e) {
          message = activity.getString(R.string.invalid_page_number);
          messageSource = "getString(R.string.invalid_page_number)";
        }
      } else {
        message = activity.getString(R.string.enter_page_no);
        messageSource = "getString(R.string.enter_page_no)";
      }
      Intrinsics.checkNotNullExpressionValue(message, messageSource);
      Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
      toast.show();
      Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
  }

  public PdfPageJumpListener(PdfViewerActivity activity, GotoPageDialogBinding renameBinding) {
    this.activity = activity;
    this.renameBinding = renameBinding;
  }
}
