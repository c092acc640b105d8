package app.ui.listeners;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.api.client.googleapis.media.MediaHttpDownloader;

import app.ui.binding.ProgressDialogBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posts the progress of a Drive download to the dialog's indicator as a whole percent.
 */
public final class DownloadProgressUpdater implements Runnable {
  public final ProgressDialogBinding dialogBinding;

  public final MediaHttpDownloader downloader;

  @Override
  public final void run() {
    ProgressDialogBinding dialogBinding = this.dialogBinding;
  MediaHttpDownloader downloader = this.downloader;
      Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
      LinearProgressIndicator progressIndicator = dialogBinding.progressBar;
      // A zero content length gives 0 instead of dividing by zero. For example, 25 of 200 bytes
      // gives 12.5, which truncates to 12.
      // downloaded share of the total, as a percentage
      double progress = downloader.getProgress() * 100;
      progressIndicator.setProgress((int) progress);
  }

  public DownloadProgressUpdater(ProgressDialogBinding dialogBinding, MediaHttpDownloader downloader) {
    this.dialogBinding = dialogBinding;
    this.downloader = downloader;
  }
}
