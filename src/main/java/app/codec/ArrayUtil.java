/*
 * Static array helpers with no shared state besides one empty byte array: equality tests where a
 * shared reference or two nulls count as equal, a little-endian int writer, prefix and membership
 * checks, null-or-empty tests, and binary searches over a sorted leading range that return the
 * hit's index or the bitwise complement of the insertion point.
 */
package app.codec;

public class ArrayUtil {

    public static byte[] EMPTY_BYTES = new byte[0];

    /**
     * Elements are compared with !=, so an array holding NaN never equals another array, even an
     * identical copy, unless both arguments are the same reference; 0.0f and -0.0f count as equal.
     * One null argument gives false.
     */
    public static boolean floatArrayEquals(float[] a, float[] b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            if (a.length != b.length) {
                return false;
            }
            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean intArrayEquals(int[] a, int[] b) {
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            if (a.length != b.length) {
                return false;
            }
            for (int i = 0; i < a.length; i++) {
                if (a[i] != b[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean arrayEquals(byte[] a, byte[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes four bytes, low byte first: v = 0x12345678 stores 0x78, 0x56, 0x34, 0x12 at
     * off..off+3. After at most three 8-bit shifts the low byte still holds original bits, so the
     * arithmetic shift's sign fill never reaches a stored byte.
     */
    public static void writeIntLE(int v, byte[] arr, int off) {
        for (int i = 0; i < 4; i++) {
            arr[i + off] = (byte) v;
            v >>= 8;
        }
    }

    /**
     * Returns false when either array is shorter than len, even if the overlapping part matches;
     * len 0 gives true, and a null array throws.
     */
    public static boolean prefixEquals(byte[] a, byte[] b, int len) {
        if (a.length < len || b.length < len) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsChar(char[] arr, char ch) {
        for (char c : arr) {
            if (ch == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null str is found only by a null element; otherwise matching uses str.equals, so null
     * elements never match.
     */
    public static boolean containsString(String[] arr, String str) {
        if (str == null) {
            for (String s : arr) {
                if (s == null) {
                    return true;
                }
            }
        } else {
            for (String item : arr) {
                if (str.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String joinStrings(String[] arr) {
        return hasElements(arr) ? StringUtils.join("", arr) : "";
    }

    public static String nullDescription(byte[] arr) {
        return "Null";
    }

    public static boolean isNonEmpty(byte[] arr) {
        return arr != null && arr.length > 0;
    }

    /**
     * Binary search of arr[0..index-1], which must be ascending; index is the length of the
     * searched range. A hit returns its position (any one among duplicates); a miss returns
     * ~insertionPoint, which is always negative. Example: {10, 20, 30}, index 3, key 25: mid 1 (20
     * < 25) sets low 2, mid 2 (30 > 25) sets high 1, so the result is ~2 = -3. With index 0 the
     * result is -1.
     */
    public static int searchSortedShorts(short[] arr, int index, short key) {
        int low = 0;
        int high = (index + 0) - 1;
        while (low <= high) {
            int mid = (low + high) >> 1;
            short value = arr[mid];
            if (value == key) {
                return mid;
            }
            if (value < key) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same contract as searchSortedShorts, for ints.
     */
    public static int searchSortedInts(int[] arr, int index, int key) {
        int low = 0;
        int high = (index + 0) - 1;
        while (low <= high) {
            int mid = (low + high) >> 1;
            int value = arr[mid];
            if (value == key) {
                return mid;
            }
            if (value < key) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static boolean hasElements(String[] arr) {
        return arr != null && arr.length > 0;
    }

    /**
     * Same contract, but the range must be sorted by StringOrdering.comparator(), the order used for
     * comparison here.
     */
    public static int searchSortedStrings(String[] arr, int index, String key) {
        int low = 0;
        int high = (index + 0) - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            String item = arr[mid];
            int cmp = StringOrdering.comparator().compare(item, key);
            if (cmp == 0) {
                return mid;
            }
            if (cmp < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /** No entries: null or empty (the opposite of hasElements; RunLayoutNode:270 tests a level's labels). */
    public static boolean isBlank(String[] arr) {
        return !hasElements(arr);
    }
}
