package app.layout;

/**
 * Helpers of DocumentSaver's web extension part (we:webextension).
 */
public final class WebExtensionWriter {
    private WebExtensionWriter() {
    }

    /** An add-in reference (we:reference) with its id, version, store and store type; none writes nothing. */
    public static void writeReference(XmlWriter writer, WebExtensionReference reference) {
        if (reference == null)
            return;
        if (writer.writeAttributes("we:reference", "id", reference.id, "version", reference.version, "store", reference.store, "storeType", reference.storeType))
            writer.endElement(false);
    }

    /**
     * The part requires its reference, property and binding lists even when empty: an empty (or no) collection is
     * written as its empty element. Returns whether it was, so that the caller writes a list only when it has items.
     */
    public static boolean writeIfEmpty(ItemCollection items, XmlWriter writer, String name) {
        if (items != null && items.iterator().hasNext())
            return false;
        writer.startElement(name);
        writer.endElement(false);
        return true;
    }
}
