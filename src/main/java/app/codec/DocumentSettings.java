package app.codec;

/**
 * The settings a PDF is written with, made from the document's font settings (the profile).
 */
public class DocumentSettings {
    public Object profile;

    public DocumentSettings(Object profile) {
        this.profile = profile;
    }
}
