package app.codec;

/** One part of a package: its name ("/word/document.xml"), content type and the stream of its bytes. */
public class XmlNode {
    public String partName;
    public String contentType;
    public OutputSink stream;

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
}
