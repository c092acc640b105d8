/*
 * Keeps numbered options in a StyleStore whose parent is a StyleProvider that points at the shared
 * defaults sheet. The static block builds defaults, and because that field is still null while its
 * own constructor runs, the defaults sheet's provider has no owner and its getStore returns null.
 * copy clones the sheet and its store, then puts fresh copies of options 8, 11 and 12 into the new
 * store.
 */
package app.layout;

import app.codec.NameTree;
import java.util.ArrayList;

public final class StyleSheet implements Cloneable {
    public StyleMap table;

    // Stand-in: the sheet's state (BodyReader compares its kind with 11); nothing sets it, so a fresh one.
    public StyleSheetState state = new StyleSheetState();

    public static StyleSheet defaults;

    static {
        StyleSheet sheet = new StyleSheet();
        StyleSheet.defaults = sheet;
        sheet.setOption(0, Integer.valueOf(0));
        defaults.setOption(1, Integer.valueOf(0));
        defaults.setOption(2, null);
        defaults.setOption(3, Boolean.FALSE);
        defaults.setOption(4, Boolean.TRUE);
        defaults.setOption(5, Boolean.TRUE);
        defaults.setOption(6, Boolean.TRUE);
        defaults.setOption(7, Boolean.FALSE);
        defaults.setOption(8, null);
        defaults.setOption(9, null);
        defaults.setOption(10, Integer.valueOf(1));
        defaults.setOption(11, null);
        defaults.setOption(12, null);
    }

    public StyleSheet() {
        StyleStore store = new StyleStore();
        table = store;
        StyleProvider provider = new StyleProvider(defaults);
        store.parent = provider;
    }

    /**
     * Reads through the inner store, while getRawOption asks the StyleStore itself.
     * The chart writer reads an extended-chart series' layout properties (cx:layoutPr) through it: 0 parent and 1 region
     * label layout, 2-6 visibility flags, 7 aggregation, 8 binning, 10 quartile method, 11 subtotals, 12 extensions.
     */
    public final Object getOption(int i) {
        return ((StyleStore) table).values.get(i);
    }

    public final StyleSheet copy() {
        Object copy;
        try {
            // Object.clone is shallow, so the copy shares the state object with this sheet.
            copy = this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        StyleSheet sheet = (StyleSheet) copy;
        // Until this line the clone shares table with this sheet. The store must be replaced
        // before the setOption calls below, or they would write into the original.
        sheet.table = ((StyleStore) this.table).copy();
        ValueTable seriesData = (ValueTable) getOption(8);
        if (seriesData != null) {
            sheet.setOption(8, seriesData.copy());
        }
        // Option 11 is rebuilt as a new list with the same integer values; a null entry would fail
        // at intValue.
        ArrayList<Integer> linkProps = (ArrayList<Integer>) getOption(11);
        if (linkProps != null) {
            ArrayList<Integer> list = new ArrayList<>();
            for (Integer item : linkProps) {
                list.add(Integer.valueOf(item.intValue()));
            }
            sheet.setOption(11, list);
        }
        NameTree tree = (NameTree) getOption(12);
        if (tree != null) sheet.setOption(12, EntryHolder.copyEntries(tree));
        return sheet;
    }

    public final Object getRawOption(int i) {
        return ((StyleStore) table).resolve(i);
    }

    public final void setOption(int i, Object value) {
        ((StyleStore) table).put(i, value);
    }

    public static final class StyleProvider implements CopyableProvider, Cloneable {
        public StyleSheet owner;

        @Override
        public final CopyableProvider copy() {
            Object copy;
            try {
                copy = this.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            StyleProvider provider = (StyleProvider) copy;
            StyleSheet owner = this.owner;
            // A provider with an owner gets a full copy of that sheet, which in turn copies its
            // own store and options.
            if (owner != null) provider.owner = owner.copy();
            return provider;
        }

        @Override
        public final StyleMap getStore() {
            StyleSheet owner = this.owner;
            if (owner != null) {
                return owner.table;
            }
            return null;
        }

        public StyleProvider(StyleSheet owner) {
            this.owner = owner;
        }
    }
}
