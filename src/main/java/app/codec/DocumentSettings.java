package app.codec;

/**
 * The settings a PDF is written with, made from the document's font settings (the profile).
 */
public class DocumentSettings {
    public Object profile;
    /** External link targets become URI actions; otherwise they open other files (GoToR). */
    public boolean externalUris;
    /** Options of external link actions (bit 1: open in a new window). */
    public int linkOptions;

    public DocumentSettings(Object profile) {
        this.profile = profile;
    }
}
