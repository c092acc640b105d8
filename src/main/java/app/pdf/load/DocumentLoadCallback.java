package app.pdf.load;

/**
 * Told by PDFView when a document can't be opened (a wrong or missing password, a broken file).
 */
public interface DocumentLoadCallback {

    void onFailure(Throwable throwable);
}
