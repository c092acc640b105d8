/*
 * Delete button of the office viewer. It hides the keyboard and deletes the current file on disk.
 * Only when the delete succeeds does it show a toast, close both shared dialog holders and go
 * back. With no current file, or when File.delete returns false, nothing follows the keyboard hide
 * and no message is shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.drive.ui.BottomSheetHolder;
import app.drive.ui.DialogHolder;
import app.model.PdfFile;
import app.util.ActivityUtils;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class OfficeViewerDeleteListener implements View.OnClickListener {
  public final OfficeViewerActivity activity;

  @Override
  public final void onClick(View view) {
    OfficeViewerActivity activity = this.activity;
  int classInit = OfficeViewerActivity.classInit;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ActivityUtils.hideKeyboard(activity);
       PdfFile pdfFile = activity.currentFile;
      // currentFile may be null, and then the click has no effect beyond hiding the keyboard.
      if (pdfFile != null) {
      File fileToDelete = new File(pdfFile.path);
      if (fileToDelete.delete()) {
        Toast toast = Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT);
        toast.show();
          Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        DialogHolder.activity = activity;
        DialogHolder dialogHolder = DialogHolder.instance;
        if (dialogHolder == null) {
          dialogHolder = new DialogHolder(null);
          DialogHolder.instance = dialogHolder;
        }
        dialogHolder.dismissDialog();
        // BottomSheetHolder follows the same static, create-on-first-use pattern as DialogHolder,
        // so both the dialog and the bottom sheet close before going back.
        BottomSheetHolder.activity = activity;
        BottomSheetHolder bottomSheetHolder = BottomSheetHolder.instance;
        if (bottomSheetHolder == null) {
          bottomSheetHolder = new BottomSheetHolder(null);
          BottomSheetHolder.instance = bottomSheetHolder;
        }
        bottomSheetHolder.dismissDialog();
        activity.onBackPressed();
      }
    }
  }

  public OfficeViewerDeleteListener(OfficeViewerActivity activity) {
    this.activity = activity;
  }
}
