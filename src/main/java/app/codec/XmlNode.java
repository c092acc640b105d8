package app.codec;

/** One part of a package: its name ("/word/document.xml"), content type and the stream of its bytes. */
public class XmlNode {
    public String partName;
    public String contentType;
    public OutputSink stream;
    public PartRelationshipList relationships = new PartRelationshipList();

    public XmlNode(String partName, String contentType) {
        this.partName = partName;
        this.contentType = contentType;
    }

    /** The extension of the part name without its dot ("xml", "rels"), or "" when it has none. */
    public String getExtension() {
        int slash = partName.lastIndexOf('/');
        int dot = partName.lastIndexOf('.');
        return dot > slash ? partName.substring(dot + 1) : "";
    }

    /**
     * The part name a relationship of this part points at: an external target as written, an absolute target
     * as is, a relative one resolved against this part's folder ("media/a.png" from "/word/document.xml" gives
     * "/word/media/a.png", "../docProps/app.xml" gives "/docProps/app.xml").
     */
    public String resolveTarget(PartRelationship relationship) {
        String target = relationship.target;
        if (relationship.isExternal || target.startsWith("/")) return target;
        java.util.ArrayList<String> path = new java.util.ArrayList<>(java.util.Arrays.asList(partName.substring(0, partName.lastIndexOf('/')).split("/", -1)));
        for (String segment : target.split("/", -1)) {
            if (segment.equals("..")) {
                if (path.size() > 1) path.remove(path.size() - 1);
            } else if (!segment.equals(".")) {
                path.add(segment);
            }
        }
        return String.join("/", path);
    }
}
