/*
 * Wraps a public list of Item objects as a stack: size, emptiness and indexed reads, plus removal
 * of the last element or of everything from an index onward.
 */
package app.layout;

import app.util.BitmapUtils;
import app.common.Formatter;

import java.util.ArrayList;

public final class ItemStack {
   public final int size()
   {
      return items.size();
   }
   public final boolean isEmpty(){
      return items.size() == 0;
   }
   public final void removeRange(int _x)
   {
      items.size();
      // The count is items.size() - _x, so passing the current size removes nothing.
      BitmapUtils.removeRange(items, _x, items.size() - _x);
   }
   public final Item get(int _x)
   {
      return items.get(_x);
   }
   public final void removeLast()
   {
      items.size();
      items.remove(items.size()-1);
   }
   public final Item last()
   {
      items.size();
      return Formatter.elementAt(items, -1);
   }

   public ArrayList<Item> items = new ArrayList<Item>();
}
