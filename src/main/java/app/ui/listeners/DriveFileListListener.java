package app.ui.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.FileList;

import app.data.repository.MimeTypes;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Success callback for a Drive file listing. It first replaces the activity's file list with a new
 * empty list, so earlier entries never carry over.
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
      throw null;
  }

  public DriveFileListListener(GoogleDriveActivity activity) {
    this.activity = activity;
  }
}
