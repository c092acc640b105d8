/*
 * Sets checked from the control data's className text, parsed as markup with an HtmlRenderer; the
 * reader is closed in finally even when parsing throws.
 */
package app.layout;

import java.io.StringReader;
import app.codec.OleStorage2;

public class CheckboxElement extends OleControlData {
   public boolean checked;

   public CheckboxElement(OleStorage2 storage) {
      super(storage);
      HtmlRenderer dtrHtmlRenderer = new HtmlRenderer();
      StringReader tmLexicalReader = new StringReader(this.className);
      XmlDocument dtrXmlDocument;

      try {
         dtrXmlDocument = XmlDocument.parse(tmLexicalReader, dtrHtmlRenderer);
      } finally {
         tmLexicalReader.close();
      }

      // Only the attribute name is tested, so a checked attribute with any value marks the box
      // checked.
      for(KeyPair nameValueNodeList : dtrXmlDocument.root.findElement("input").attributes.pairs) {
         if ("checked".equals(nameValueNodeList.first)) {
            this.checked = true;
            break;
         }
      }
   }
}
