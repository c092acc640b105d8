/*
 * Reads a hyperlink element from the shared XML reader into a HyperlinkInfo, first its attributes
 * and then its child elements. The reader is taken from the DocumentContext, so parsing advances
 * the context's own position.
 */
package app.layout;

import app.codec.ContentTypeTable;

public final class HyperlinkParser extends BaseReader {
   public DocumentContext parent;
   public XmlReader reader;
   public static final ContentTypeTable ATTR_NAMES;

   public HyperlinkParser(DocumentContext context) {
      this.parent = context;
      this.reader = context.reader;
   }

   static {
      ATTR_NAMES = new ContentTypeTable("id", "tgtFrame", "tooltip", "action", "endSnd", "highlightClick", "history", "invalidUrl", "extLst", "snd");
   }

   public static HyperlinkInfo parse(DocumentContext context) {
      HyperlinkParser parser = new HyperlinkParser(context);
      String elementName = parser.reader.getName();
      HyperlinkInfo info = new HyperlinkInfo();

      // Only id, tgtFrame and tooltip are kept, and the id is turned into a relationship by the
      // context. Every other attribute, even one listed in ATTR_NAMES, is reported as unexpected.
      while(parser.reader.nextAttribute()) {
         int index = ATTR_NAMES.indexOf(parser.reader.getName());
         switch(index) {
         case 0:
            info.relationship = parser.parent.resolveRelationship(parser.reader.getValue());
            break;
         case 1:
            info.targetFrame = parser.reader.getValue();
            break;
         case 2:
            info.tooltip = parser.reader.getValue();
            break;
         default:
            BaseReader.reportUnexpected(parser.reader);
         }
      }

      // Child elements other than extLst are skipped whole.
      while(parser.reader.isAtEnd(elementName)) {
         // 8 is "extLst"
         if (ATTR_NAMES.indexOf(parser.reader.getName()) != 8) {
            BaseReader.skipElement(parser.reader);
         } else {
            info.extensions = DrawingReader.readExtensions(parser.parent);
         }
      }

      return info;
   }
}
