package app.codec;

import java.util.Comparator;

/**
 * A package of named parts (OOXML-style). Parts are looked up by name; sortParts orders them by content type
 * and, within one content type, by the comparer given (part names), keeping their order where it gives none.
 */
public abstract class XmlDocumentReader {
    public XmlPartList parts = new XmlPartList();
    public Comparator<String> contentTypeComparer;

    public XmlDocumentReader() {
    }

    public XmlDocumentReader(Comparator<String> contentTypeComparer) {
        this.contentTypeComparer = contentTypeComparer;
    }

    /** The part of that name, or null. */
    public XmlNode getPart(String partName) {
        return parts.byName.get(partName);
    }

    public void sortParts() {
        Comparator<XmlNode> byType = Comparator.comparing((XmlNode p) -> p.contentType == null ? "" : p.contentType);
        parts.sort(contentTypeComparer == null ? byType
                : byType.thenComparing((a, b) -> contentTypeComparer.compare(a.partName, b.partName)));
    }

    /** Writes the package to target. */
    public abstract void save(OutputSink target);
}
