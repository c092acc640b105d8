package app.viewer.listener;

/**
 * Told by PDFView whenever another page (zero-based) becomes the current one.
 */
public interface PageChangeListener {

    void onPageChanged(int page);
}
