package app.layout;

import app.codec.NameTree;
import app.codec.XmlNode;

import java.util.HashMap;

/**
 * A drawing's content part (ContentPartParser.readContentPart): its black-and-white mode, the part
 * it refers to and the internal parts that part relates to (by relationship id), its extensions,
 * its non-visual properties and its transform.
 */
public class ContentPart {
    public int blackWhiteMode;
    public XmlNode part;
    public HashMap<String, XmlNode> relatedParts = new HashMap<String, XmlNode>();
    public NameTree<FileEntry> extensions;
    public ElementTypeFive properties;
    public TransformHolder transform;

    public void setTransform(TransformHolder transform) {
        this.transform = transform;
    }
}
