/*
 * Holds a list that iterates front to back or back to front, as chosen at construction; get
 * ignores the direction. The iterator reads the list's own ArrayList, not a copy.
 */
package app.layout;

import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReversibleList<T> implements Iterable<T> {
   public ArrayList<T> items;
   public boolean reversed;

   public ReversibleList(boolean flag) {
      this.items = new ArrayList<T>();
      this.reversed = flag;
   }

   public ReversibleList(ArrayList<T> arrayList, int i, int j, boolean flag) {
      // Copies the range given by i and j through BitmapUtils.copyRange into a fresh list.
      ArrayList<T> itemsCopy = BitmapUtils.copyRange(arrayList, i, j);
      ArrayList<T> arrayList2 = new ArrayList<>();
      this.items = arrayList2;
      this.reversed = flag;
      BitmapUtils.addAll(arrayList2, itemsCopy);
   }

   public final T get(int i) {
      return this.items.get(i);
   }

   @Override
   public final Iterator<T> iterator() {
      // hasNext does the stepping and next only reads, unlike the usual Iterator contract: call
      // hasNext once before each next.
      return new ReversibleIterator(this.items, this.reversed);
   }

   public final class ReversibleIterator implements Iterator<T> {
      public ArrayList<T> items;
      public boolean reversed;
      public int position = -1;

      public ReversibleIterator(ArrayList<T> arrayList, boolean flag) {
         this.items = arrayList;
         this.reversed = flag;
      }

      @Override
      public final T next() {
         // Calling next before the first hasNext throws; calling it twice returns the same item.
         if (this.position == -1) {
            throw new IllegalStateException("An enumeration should be started before accessing current value.");
         } else {
            return this.items.get(this.position);
         }
      }

      @Override
      public final boolean hasNext() {
         // For example, reversed over [a, b, c], position goes -1, 2, 1, 0, and the fourth call
         // returns false at 0; an empty list returns false at once.
         if (this.items.size() == 0) {
            return false;
         } else if (this.position == -1) {
            this.position = this.reversed ? this.items.size() - 1 : 0;
            return true;
         } else if (this.position == (this.reversed ? 0 : this.items.size() - 1)) {
            return false;
         } else {
            this.position = this.reversed ? this.position - 1 : this.position + 1;
            return true;
         }
      }

      @Override
      public final void remove() {
         throw new UnsupportedOperationException();
      }
   }
}
