// Stand-in: the default table of list entry codes (ListItemReader takes an entry's index from its position in table.ids, and takes the name of a code the table lacks from its names table with index 0); no file gives the codes, so the table is empty and every entry takes that path (none invented).
package app.layout;

public final class ListDefaults {
    public static final Table table = new Table();

    public static final class Table {
        public final int[] ids = new int[0];
    }
}
