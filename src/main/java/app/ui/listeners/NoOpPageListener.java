/*
 * Shared page change listener. Its callback ignores the page and only reads a PdfViewerActivity
 * static field, so page changes do nothing here.
 */
package app.ui.listeners;

import app.viewer.listener.PageChangeListener;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity;

public final class NoOpPageListener implements PageChangeListener {
  public static final NoOpPageListener INSTANCE = new NoOpPageListener();
  @Override
  public final void onPageChanged(int page) {
      int classInit = PdfViewerActivity.classInit;
  }

  public NoOpPageListener() {
  }
}
