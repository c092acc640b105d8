package app.ui.listeners;

import app.ui.binding.TitleDescriptionBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows a zero-based page index on the progress bar and as a one-based "Page N of M"
 * title.
 */
public final class PageProgressUpdater implements Runnable {
  public final TitleDescriptionBinding dialogBinding;

  public final int progress;

  public final int pageCount;

  @Override
  public final void run() {
    TitleDescriptionBinding dialogBinding = this.dialogBinding;
  int progress = this.progress;
  int pageCount = this.pageCount;
      Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
      // The bar gets the raw zero-based index and only the title adds one, so index 0 of 5 pages
      // reads "Page 1 of 5".
      dialogBinding.progressBar.setProgress(progress);
      dialogBinding.tvTitle.setText(new StringBuilder("Page ").append(progress + 1) // shown 1-based
          .append(" of ").append(pageCount).toString());
  }

  public PageProgressUpdater(TitleDescriptionBinding dialogBinding, int progress, int pageCount) {
    this.dialogBinding = dialogBinding;
    this.progress = progress;
    this.pageCount = pageCount;
  }
}
