/*
 * Reads a contentPart drawing element into a ContentPart and wraps it in a new ContainerShape
 * frame. The part named by the element's id attribute is looked up through the context's
 * relationships, and each internal relationship of that part is loaded as a related part. The
 * child elements are then read in one pass, each handled according to its index in ELEMENTS. The
 * filled ContentPart is set on the frame only after the loop ends.
 */
package app.layout;

import app.codec.PartRelationship;
import app.codec.ContentTypeTable;
import app.codec.XmlNode;

public final class ContentPartParser extends BaseReader {
    public static final ContentTypeTable ELEMENTS = new ContentTypeTable("nvContentPartPr", "xfrm", "extLst", "nvPr");

    /**
     * Returns null without reading when the element is not contentPart. Otherwise it appends a
     * ContainerShape, makes it the current node and closes with closeUpTo(18).
     */
    public static ContainerShape readContentPart(DocumentContext context) {
        if (!"contentPart".equals(context.reader.getLocalName())) {
            return null;
        }
        ContainerShape frame = new ContainerShape(context.getDocument(), (byte) 0);
        // The frame becomes the current node before any child is read, so the readers called in
        // the loop work under it.
        context.enterNode(frame);
        ContentPart contentPart = new ContentPart();
        XmlStreamReader elementReader = context.reader;
        ValueContext values = context.valueContext;
        contentPart.blackWhiteMode = ShapeLogger.parseBlackWhiteMode(elementReader.getAttribute("bwMode", "auto"));
        contentPart.part = context.getPart(context.resolveRelationship(elementReader.getAttribute("id", "")));
        // External relationships are left out; relatedParts is keyed by relationship id.
        for (PartRelationship relationship : contentPart.part.relationships) {
            if (!relationship.isExternal) {
                XmlNode node = context.getPart(contentPart.part.resolveTarget(relationship));
                contentPart.relatedParts.put(relationship.id, node);
            }
        }
        elementReader.enterElement();
        // The element's own name is taken before entering it and passed to nextChild on each step,
        // which bounds the child loop to this element.
        String nextName = elementReader.getLocalName();
        while (elementReader.nextChild(nextName)) {
            // Index 0 reads non-visual properties, 1 the transform and 2 the extension list, while
            // 3 is skipped without a report; any other index is reported as unknown and then
            // skipped.
            int index = ELEMENTS.indexOf(elementReader.getLocalName());
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            BaseReader.reportUnknown(elementReader);
                            elementReader.skip();
                        } else {
                            BaseReader.skipElement(elementReader);
                        }
                    } else {
                        contentPart.extensions = DrawingReader.readExtensions(context);
                    }
                } else {
                    contentPart.setTransform(TransformReader.read(elementReader, values));
                }
            } else {
                // Created on first use only, so several property elements are all read into the
                // same object.
                if (contentPart.properties == null) {
                    contentPart.properties = new ElementTypeFive();
                }
                PropertiesReader.read(contentPart.properties, context);
            }
        }
        frame.setContent(contentPart);
        context.closeUpTo(18);
        return frame;
    }
}
