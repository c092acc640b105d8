package app.ui.listeners;

import app.ui.binding.TitleDescriptionBinding;
import app.util.calc.TextMathUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that shows the pages done after the page at a zero-based index: the bar and the
 * one-based "Page N of M" title both count index + 1.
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
      // Both count pages done, as the start state does (bar 0, "Page 0 of M"): index 0 of 5 pages
      // fills one fifth of the bar and reads "Page 1 of 5".
      dialogBinding.progressBar.setProgress(progress + 1);
      dialogBinding.tvTitle.setText(TextMathUtils.newBuilderFromString("Page ").append(progress + 1) // shown 1-based
          .append(" of ").append(pageCount).toString());
  }

  public PageProgressUpdater(TitleDescriptionBinding dialogBinding, int progress, int pageCount) {
    this.dialogBinding = dialogBinding;
    this.progress = progress;
    this.pageCount = pageCount;
  }
}
