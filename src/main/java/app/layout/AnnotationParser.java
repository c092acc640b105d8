/*
 * Reads an "annotation" element during parsing. It acts only when the comment properties carry an
 * id. If the comment type maps to markup tag 7, each child that maps to tag 8 is read as comment
 * content, attached to the current annotation node and recorded as a paragraph copy. Any other
 * comment type is skipped, and only the single known tag name returns true.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class AnnotationParser extends ElementParser {
   public static final ContentTypeTable annotationTags = new ContentTypeTable("annotation");

   public AnnotationParser(ParserContext context) {
      super(context);
   }

   @Override
   public final boolean handleTag(String name, ReadContext context, CellProperties properties) {
      // annotationTags has one entry, so any name other than index 0 returns false and the element
      // is left to the caller.
      switch (annotationTags.indexOf(name)) {
         case 0:
            XmlReader reader = context.getReader();
            CommentProperties comment = new CommentProperties(reader);
            if (comment.hasId()) {
               if (MarkupHandler.tags.indexOf(comment.type) != 7) {
                  context.skipElement(comment.type);
               } else {
                  while (reader.readNext("annotation", 0)) {
                     if (MarkupHandler.tags.indexOf(reader.getLocalName()) != 8) {
                        reader.skip();
                        continue;
                     }
                     AnnotationNode node = (AnnotationNode) properties.getCurrentNode();
                     // The open paragraph is ended before the comment body is read, so that body
                     // does not merge with the text before it.
                     properties.endParagraph();
                     ElementHandlers.commentHandler.readContent(context, properties);
                     node.attach(properties, -1);
                     properties.set(10010, new ParagraphCopy(node, comment.author, comment.date));
                  }
               }
            }

            return true;
         default:
            return false;
      }
   }
}
