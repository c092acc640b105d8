package app.layout;

import java.util.ArrayList;

/**
 * The children list stays null until something assigns it.
 */
public final class ContentNode extends EntryHolder implements Cloneable {
   public String label;
   public ArrayList<Drawable> children;
}
