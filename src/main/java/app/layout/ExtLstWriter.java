package app.layout;

import app.codec.NameTree;

/**
 * Writes a part's extension list (extLst): one ext element per entry, its uri the entry's key and its
 * content the entry's value as the reader kept it. An empty or missing list writes nothing.
 */
public final class ExtLstWriter {
    private ExtLstWriter() {
    }

    /** A DrawingML extension list: the elements take the "a" prefix. */
    public static void write(NameTree<?> extList, WriteContext context) {
        writePrefixed("a", null, extList, context);
    }

    /** The elements take the prefix (dgm, a, c ...); a namespace, when given, is declared on extLst. */
    public static void writePrefixed(String prefix, String namespace, NameTree<?> extList, WriteContext context) {
        // Removed entries keep their slot with a negative hash code; they are not written.
        int live = 0;
        for (int i = 0; extList != null && i < extList.count; i++) {
            if (extList.hashCodes[i] >= 0) {
                live++;
            }
        }
        if (live == 0) {
            return;
        }
        XmlWriter writer = context.writer;
        writer.startElement(prefix + ":extLst");
        if (namespace != null) {
            writer.writeAttribute("xmlns:" + prefix, namespace);
        }
        for (int i = 0; i < extList.count; i++) {
            if (extList.hashCodes[i] < 0) {
                continue;
            }
            writer.startElement(prefix + ":ext");
            writer.writeAttribute("uri", extList.keys.get(i));
            Object value = extList.values.get(i);
            if (value != null) {
                writer.writeText(value.toString());
            }
            writer.endElement(false);
        }
        writer.endElement(false);
    }
}
