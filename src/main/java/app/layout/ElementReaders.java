/*
 * Builds document nodes from XML: comment annotations from a related part, and bookmark start and
 * end markers from attributes at the current reader position.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.ContentTypeTable;
import app.codec.StringUtil;
import app.codec.XmlPullReader;

public final class ElementReaders {

    public static final ContentTypeTable commentKeys = new ContentTypeTable("comment");

    /**
     * Relationship id 14 names the comments part; if it cannot be opened, nothing is read and
     * nothing is closed.
     */
    public static void readComments(DocumentContext documentContext) {
        XmlStreamReader reader = documentContext.openRelatedPart(documentContext.part, documentContext.getRelationshipIds().get(14));
        if (reader == null) {
            return;
        }
        try {
        while (reader.nextChild("comments", 0)) {
            // Only elements matching index 0 of commentKeys, "comment", become annotations. Any
            // other child of comments is skipped whole, so the reader stays aligned on sibling
            // elements.
            if (commentKeys.indexOf(reader.getLocalName()) != 0) {
                reader.skipElement();
            } else {
                CommentProperties properties = new CommentProperties(reader);
                Annotation annotation = new Annotation(documentContext.getDocument(), new TextFormat());
                annotation.setId(properties.id);
                annotation.setAuthor(properties.author);
                annotation.setInitials(properties.initials);
                annotation.style = properties.date;
                SectionContentHandler handler = ServiceLocator.recalcQueue;
                documentContext.addAnnotation(annotation);
                // When several annotations share a revision key, the map keeps the first one;
                // later ones are still added through addAnnotation.
                if (!documentContext.annotations.containsKey(annotation.revision)) {
                    documentContext.annotations.put(annotation.revision, annotation, true);
                }
            }
        }
        } finally {
            // Runs even when parsing throws, so the part opened above is closed.
            documentContext.closePart();
        }
    }

    /**
     * A missing or empty id adds no node. Otherwise the integer id and the parsed
     * displacedByCustomXml value go into a Layout node, which is appended to the context.
     */
    public static void readBookmarkStart(ReadContext context) {
        XmlPullReader xmlPullReader = context.getReader();
        String id = xmlPullReader.getAttribute("id", null);
        if (!StringUtil.isNotEmpty(id)) {
            return;
        }
        Layout layout = new Layout(context.getDocument(), AlignmentUtil.parseInt(id));
        String displacedBy = xmlPullReader.getAttribute("displacedByCustomXml", null);
        layout.displacement = AttributeValueMaps.displacedByNames.parse(displacedBy, 2);
        context.appendNode(layout);
    }

    public static void readBookmarkEnd(ReadContext context) {
        XmlPullReader xmlPullReader = context.getReader();
        String id = xmlPullReader.getAttribute("id", null);
        if (!StringUtil.isNotEmpty(id)) {
            return;
        }
        BookmarkEnd bookmarkEnd = new BookmarkEnd(context.getDocument(), AlignmentUtil.parseInt(id));
        String displacedBy = xmlPullReader.getAttribute("displacedByCustomXml", null);
        bookmarkEnd.displacedByXml = AttributeValueMaps.displacedByNames.parse(displacedBy, 2);
        context.appendNode(bookmarkEnd);
    }
}
