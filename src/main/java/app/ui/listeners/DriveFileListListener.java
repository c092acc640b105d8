package app.ui.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import app.data.repository.MimeTypes;
import app.drive.ui.model.DriveFileItem;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Success callback for a Drive file listing. It first replaces the activity's file list with a new
 * empty list, so earlier entries never carry over, then lists the files the screen can open into
 * the adapter.
 */
public final class DriveFileListListener implements OnSuccessListener {
  public final GoogleDriveActivity activity;

  @Override
  public final void onSuccess(Object result) {
    GoogleDriveActivity activity = this.activity;
  FileList fileList = (FileList) result;
  int defaultRequestCode = GoogleDriveActivity.defaultRequestCode;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The result must be a non-null FileList, or the cast or check fails.
      Intrinsics.checkNotNullParameter(fileList, "fileList");
      activity.fileList = new ArrayList<>();
      String xhtmlMimeType = MimeTypes.xhtmlMimeType;
      String docMimeType = MimeTypes.docMimeType;
      String docxMimeType = MimeTypes.docxMimeType;
      String pdfMimeType = MimeTypes.pdfMimeType;
      String txtMimeType = MimeTypes.txtMimeType;
      String xlsMimeType = MimeTypes.xlsMimeType;
      String xlsxMimeType = MimeTypes.xlsxMimeType;
      String pptMimeType = MimeTypes.pptMimeType;
      String pptxMimeType = MimeTypes.pptxMimeType;
      String rtfMimeType = MimeTypes.rtfMimeType;
      // The types the screen can open, and the Google Docs types that are exported to one of them.
      List<String> openable = Arrays.asList(xhtmlMimeType, docMimeType, docxMimeType, pdfMimeType, txtMimeType,
          xlsMimeType, xlsxMimeType, pptMimeType, pptxMimeType, rtfMimeType, "application/vnd.google-apps.document",
          "application/vnd.google-apps.spreadsheet", "application/vnd.google-apps.presentation");
      activity.fileAdapter.items.clear();
      for (File file : fileList.getFiles()) {
        if (openable.contains(file.getMimeType())) {
          activity.fileList.add(file);
          activity.fileAdapter.items.add(new DriveFileItem(file));
        }
      }
      activity.fileAdapter.notifyDataSetChanged();
      activity.getBinding().pbLoading.setVisibility(View.GONE);
  }

  public DriveFileListListener(GoogleDriveActivity activity) {
    this.activity = activity;
  }
}
