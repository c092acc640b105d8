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

    /**
     * The target part's name relative to the folder of the base part, as a relationship holds it:
     * base "/word/document.xml" and target "/word/media/image1.png" give "media/image1.png",
     * target "/docProps/app.xml" gives "../docProps/app.xml".
     */
    public static String relativePath(String basePart, String targetPart) {
        String[] base = basePart.substring(0, basePart.lastIndexOf('/') + 1).split("/", -1);
        String[] target = targetPart.split("/", -1);
        int common = 0;
        while (common < base.length - 1 && common < target.length - 1 && base[common].equals(target[common])) common++;
        StringBuilder sb = new StringBuilder();
        for (int i = common; i < base.length - 1; i++) sb.append("../");
        for (int i = common; i < target.length; i++) {
            sb.append(target[i]);
            if (i < target.length - 1) sb.append('/');
        }
        return sb.toString();
    }

    public void sortParts() {
        Comparator<XmlNode> byType = Comparator.comparing((XmlNode p) -> p.contentType == null ? "" : p.contentType);
        parts.sort(contentTypeComparer == null ? byType
                : byType.thenComparing((a, b) -> contentTypeComparer.compare(a.partName, b.partName)));
    }

    /** Writes the package to target. */
    public abstract void save(OutputSink target);
}
