package app.layout;

import app.codec.LexicalReader;
import app.codec.OleStorage2;

public class CheckboxElement extends OleControlData {
   public boolean checked;

   public CheckboxElement(OleStorage2 storage) {
      super(storage);
      HtmlRenderer dtrHtmlRenderer = new HtmlRenderer();
      LexicalReader tmLexicalReader = new LexicalReader(this.className);
      XmlDocument dtrXmlDocument;

      try {
         // The class name text is parsed as markup; the reader is closed even if parsing throws.
         dtrXmlDocument = XmlDocument.parse(tmLexicalReader, dtrHtmlRenderer);
      } finally {
         tmLexicalReader.close();
      }

      // Only the presence of an attribute named "checked" counts, whatever its value; otherwise
      // checked stays false.
      for(KeyPair nameValueNodeList : dtrXmlDocument.root.findElement("input").attributes) {
         if ("checked".equals(nameValueNodeList.first)) {
            this.checked = true;
            break;
         }
      }
   }
}
