package app.codec;

import java.util.Comparator;

public final class StringOrderComparator implements Comparator<String> {
    public static StringOrderComparator INSTANCE = new StringOrderComparator();

    /**
     * Compares two string objects based on ordinal comparison; null sorts before any string.
     *
     * @param x the first string to be compared, can be null
     * @param y the second string to be compared, can be null
     * @return an integer indicating the comparison result:
     *         a negative integer if x is lexicographically less than y,
     *         0 if x is lexicographically equal to y,
     *         or a positive integer if x is lexicographically greater than y
     */
    @Override
    public int compare(String x, String y) {
        // Two nulls, or the same reference, compare as equal.
        if (BitArrays.isSameRef(x, y)) return 0;
        if (x == null) return -1;
        if (y == null) return 1;
        int xLen = x.length();
        int yLen = y.length();
        int lim = Math.min(xLen, yLen);
        int k = StringUtil.compareChars(x, y, lim);
        // The first differing character decides; otherwise the shorter string sorts first, so "ab"
        // against "abc" gives -1. Both lengths are non-negative, so the subtraction cannot
        // overflow.
        if (k != 0) return k;
        return xLen - yLen;
    }
}
