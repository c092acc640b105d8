package app.layout.core;

/**
 * Strings kept in ascending order by their owner: the first count entries of items are used.
 */
public class SortedStringList {
    public static final String[] EMPTY = new String[0];
    public String[] items = EMPTY;
    public int count;
}
