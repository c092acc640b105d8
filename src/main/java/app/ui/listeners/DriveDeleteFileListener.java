/*
 * Cancel button of a Drive download dialog. It empties the holder it shares with the download
 * code, deletes the local destination file and dismisses the shared dialog.
 */
package app.ui.listeners;

import android.view.View;

import app.drive.ui.DialogHolder;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.GoogleDriveActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;

public final class DriveDeleteFileListener implements View.OnClickListener {
  public final Ref.ObjectRef future;

  public final File destinationFile;

  public final GoogleDriveActivity activity;

  @Override
  public final void onClick(View view) {
    Ref.ObjectRef future = this.future;
  File destinationFile = this.destinationFile;
  GoogleDriveActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(future, "$future");
      Intrinsics.checkNotNullParameter(destinationFile, "$destinationFile");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Emptying the box shared with the download task is what cancels: the task sees its
      // download gone, stops at its next chunk and deletes the partial file too.
      future.element = null;
      // The result of delete is ignored, so the dialog still closes when the file is missing or
      // cannot be deleted.
      destinationFile.delete();
      // DialogHolder keeps its activity and instance in static fields. The activity is set first
      // and the holder is created on first use, so dismissDialog always has a holder to act on.
      DialogHolder.activity = activity;
      DialogHolder dialogHolder = DialogHolder.instance;
      if (dialogHolder == null) {
        dialogHolder = new DialogHolder(null);
        DialogHolder.instance = dialogHolder;
      }
      dialogHolder.dismissDialog();
  }

  public DriveDeleteFileListener(Ref.ObjectRef future, File destinationFile, GoogleDriveActivity activity) {
    this.future = future;
    this.destinationFile = destinationFile;
    this.activity = activity;
  }
}
