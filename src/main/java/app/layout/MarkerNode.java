/*
 * A markdown node of type 3 whose content is its inherited content with an asterisk on each side,
 * so "bold" gives "*bold*". It never parses from a token, and addChild always appends the node and
 * makes itself its parent.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.util.Helpers;

public final class MarkerNode extends BaseNode {
   @Override
   public final boolean parseAt(String token, int pos) {
      return false;
   }

   @Override
   public final String getContent() {
      Object[] args = new Object[3];
      Character star = (Character)(args[0] = '*');
      args[1] = super.getContent();
      args[2] = star;
      return MessageFormatter.format("{0}{1}{2}", args);
   }

   @Override
   public final byte getType() {
      return 3;
   }

   @Override
   public final boolean addChild(MarkdownNode node) {
      Helpers.addToList(this.children, node);
      node.parent = this;
      return true;
   }
}
