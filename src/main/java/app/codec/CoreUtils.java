/*
 * Static helpers for reflective array growth, boxing from shared caches and a test for shared
 * elements between two collections; the caches are filled once in the static block.
 */
package app.codec;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class CoreUtils {
   public static final Integer[] SMALL_INTEGERS = new Integer[100];
   public static final Long MAX_LONG;
   public static final char[] EMPTY_CHARS;

   // Returns a copy of the array grown by half its length.
   public static Object growArray(Object array) {
      if (array == null) {
         throw new IllegalArgumentException("Illegal to pass null; can not determine component type");
      } else {
         int length = Array.getLength(array);
         // Grows by half: length 6 gives 9 and 9 gives 13, but lengths 0 and 1 give the same
         // length, so such an array never gets bigger.
         int newLength = length + (length >> 1);
         // Using the runtime component type lets callers cast the result back to the original
         // array type, such as Attribute[].
         Object grown = Array.newInstance(array.getClass().getComponentType(), newLength);
         System.arraycopy(array, 0, grown, 0, length);
         return grown;
      }
   }

   public static Integer boxInt(int value) {
      // Values 0 to 99 return one shared instance each; any other value gets a new object.
      return value >= 0 && value < SMALL_INTEGERS.length ? SMALL_INTEGERS[value] : new Integer(value);
   }

   public static Long boxLong(long value) {
      return value == Long.MAX_VALUE ? MAX_LONG : new Long(value);
   }

   public static <T> boolean containsAny(Collection<T> first, Collection<T> second) {
      // Swapping makes the loop run over the smaller collection and call contains on the larger
      // one; an empty collection yields false.
      if (first.size() > second.size()) {
         Collection<T> swap = second;
         second = first;
         first = swap;
      }

      Iterator<T> iterator = first.iterator();

      T element;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         element = iterator.next();
      } while(!second.contains(element));

      return true;
   }

   static {
      for(int i = 0; i < SMALL_INTEGERS.length; ++i) {
         SMALL_INTEGERS[i] = new Integer(i);
      }

      MAX_LONG = new Long(Long.MAX_VALUE);
      EMPTY_CHARS = new char[0];
   }
}
