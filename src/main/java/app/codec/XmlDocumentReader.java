package app.codec;

import java.util.Comparator;

/**
 * A package of named parts (OOXML-style). Parts are looked up by name; sortParts orders them by content type
 * and, within one content type, by the comparer given (part names), keeping their order where it gives none.
 */
public abstract class XmlDocumentReader {
    public XmlPartList parts = new XmlPartList();
    public Comparator<String> contentTypeComparer;
    /** The package's own relationships ("/_rels/.rels"). */
    public PartRelationshipList relationships = new PartRelationshipList();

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

    /**
     * The part that part (the package itself when null) names by its first internal relationship of that
     * type, or null.
     */
    public XmlNode getRelatedPart(XmlNode part, String type) {
        XmlNode owner = part != null ? part : new XmlNode("/", null);
        for (PartRelationship relationship : owner == part ? part.relationships : relationships) {
            if (!relationship.isExternal && type.equals(relationship.type)) return getPart(owner.resolveTarget(relationship));
        }
        return null;
    }

    /**
     * Reads each relationship part ("/word/_rels/document.xml.rels" for "/word/document.xml", "/_rels/.rels"
     * for the package) into the relationships of the part it belongs to; the .rels parts stay in the package.
     */
    public void readRelationships() {
        for (XmlNode rels : parts) {
            String name = rels.partName;
            int folder = name.lastIndexOf("/_rels/");
            if (folder < 0 || !name.endsWith(".rels") || rels.stream == null) continue;
            String file = name.substring(folder + 7);
            String ownerName = name.substring(0, folder + 1) + file.substring(0, file.length() - 5);
            XmlNode owner = getPart(ownerName);
            PartRelationshipList list = ownerName.equals("/") ? relationships : owner != null ? owner.relationships : null;
            if (list == null) continue;
            rels.stream.seek(0L);
            XmlPullReader reader = new XmlPullReader(rels.stream, true);
            while (reader.readToChild("Relationships", 0)) {
                if ("Relationship".equals(reader.getLocalName())) {
                    list.add(reader.getAttribute("Id", null), reader.getAttribute("Type", null), reader.getAttribute("Target", ""),
                            "External".equals(reader.getAttribute("TargetMode", null)));
                }
            }
            rels.stream.seek(0L);
        }
    }

    /**
     * Adds a new part of that name and content type and has parent (the package itself when null) name it by a
     * relationship of that type under the next free id ("rId1", "rId2" ...), unless the parent already names it
     * (DocumentSaver.writeRelationships adds a kept part's relationship with its own id first). Returns the part.
     */
    public XmlNode createPart(XmlNode parent, String name, String contentType, String relationshipType) {
        XmlNode part = new XmlNode(name, contentType);
        // a new part is written into (DocumentSaver.createPart's XmlWriter writes into its stream)
        part.stream = new ByteAccumulator(0);
        parts.byName.put(name, part);
        if (relationshipType != null && getRelationshipId(parent, name) == null) {
            (parent != null ? parent.relationships : relationships).add(relationshipType,
                    relativePath(parent != null ? parent.partName : "/", name), false);
        }
        return part;
    }

    /** The id under which parent (the package itself when null) names that part by an internal relationship, or null. */
    public String getRelationshipId(XmlNode parent, String name) {
        XmlNode owner = parent != null ? parent : new XmlNode("/", null);
        for (PartRelationship relationship : parent != null ? parent.relationships : relationships) {
            if (!relationship.isExternal && name.equals(owner.resolveTarget(relationship))) return relationship.id;
        }
        return null;
    }

    public void sortParts() {
        Comparator<XmlNode> byType = Comparator.comparing((XmlNode p) -> p.contentType == null ? "" : p.contentType);
        parts.sort(contentTypeComparer == null ? byType
                : byType.thenComparing((a, b) -> contentTypeComparer.compare(a.partName, b.partName)));
    }

    /** Writes the package to target. */
    public abstract void save(OutputSink target);
}
