package app.common;

/**
 * Small string and argument helpers of the chart code.
 */
public final class Formatter {
    private Formatter() {
    }

    /** Appends the parts to sb (null adds nothing) and returns its whole text. */
    public static String concat(StringBuilder sb, String first, String second) {
        if (first != null) {
            sb.append(first);
        }
        if (second != null) {
            sb.append(second);
        }
        return sb.toString();
    }

    /** The item at index; a negative index counts from the end (-1 is the last item). */
    public static <T> T elementAt(java.util.List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }

    /**
     * Checks a range of count items from index within a list of length items and returns where
     * it ends, start + index + count; a negative index or count, or one running past length,
     * throws naming the argument.
     */
    public static int checkIndexAndCount(int index, String indexName, int count, String countName, int length, int start) {
        if (index < 0) {
            throw new IllegalArgumentException("Non-negative number required.\r\nParameter name: " + indexName);
        }
        if (count < 0 || index + count > length) {
            throw new IllegalArgumentException("Index and count must refer to a location within the list.\r\nParameter name: " + countName);
        }
        return start + index + count;
    }
}
