package app.layout;

import java.util.ArrayList;

/**
 * The children list stays null until something assigns it.
 */
public final class ContentNode extends EntryHolder implements Cloneable {
   public String label;
   public ArrayList<Drawable> children;

   // Stand-in: whether the node's text is shown (HyperlinkWriter appends only visible text) is not kept yet.
   public boolean isVisible() {
      return false;
   }
}
