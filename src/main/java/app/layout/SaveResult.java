package app.layout;

/** What saving a document tells its caller: the content type (MIME type) of the file written. */
public class SaveResult {
    public String contentType;

    public SaveResult(String contentType) {
        this.contentType = contentType;
    }
}
