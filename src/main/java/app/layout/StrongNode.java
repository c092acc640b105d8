package app.layout;

import app.codec.MessageFormatter;
import app.util.Helpers;

/**
 * Strong emphasis of the Markdown text tree (type 2): InlineParagraph makes it for a matched pair of
 * two-character emphasis runs (CommonMark 6.2: "**" is strong emphasis). Written as its one-character
 * sibling MarkerNode (type 3): the content is held as child nodes and written between the delimiters.
 */
public final class StrongNode extends BaseNode {
   @Override
   public final boolean parseAt(String token, int pos) {
      return false;
   }

   @Override
   public final String getContent() {
      String stars = MessageFormatter.repeat('*', 2);
      return MessageFormatter.format("{0}{1}{2}", stars, super.getContent(), stars);
   }

   @Override
   public final byte getType() {
      return 2;
   }

   @Override
   public final boolean addChild(MarkdownNode node) {
      Helpers.addToList(this.children, node);
      node.parent = this;
      return true;
   }
}
