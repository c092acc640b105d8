package app.layout;

/**
 * The data of an embedded field result (field types 83, 70 and 71). ContentParser takes it from the
 * reader's embeddedStack, or reads it as record 193 from the field's base64 data, then hands it to
 * the picture node it inserts. Its other members come when the files that use them land.
 */
public final class EmbeddedData {
    private boolean hasTrailingBreak;

    /** ContentParser keeps it only when the field data ends in a line break (type 71, format version above 5). */
    public boolean hasTrailingBreak() {
        return hasTrailingBreak;
    }

    public void setHasTrailingBreak(boolean value) {
        this.hasTrailingBreak = value;
    }
}
