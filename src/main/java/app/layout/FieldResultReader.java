// Stand-in: the reader that walks the items of a field's result (FieldResult.loadText and getResult move to each item, take its text or its runs, and dispose the reader); walking the result range is shown by no caller (neutral results: no items, so moveNext is false and current is null).
package app.layout;

public final class FieldResultReader {
    /** The field result being read. */
    public final FieldResult field;
    /** The item moveNext last reached, or null. */
    public Item currentItem;

    public FieldResultReader(FieldResult field) {
        this.field = field;
    }

    public boolean moveNext(boolean first, boolean second) {
        this.currentItem = null;
        return false;
    }

    public Item current() {
        return this.currentItem;
    }

    /** Releases the reader; it holds nothing but the last item. */
    public void dispose() {
        this.currentItem = null;
    }

    /** One item of a field result: its text and its runs (FieldResult reads getText and getRuns). */
    public static final class Item {
        public String text;
        public CharRunList runs;

        public Item(String text, CharRunList runs) {
            this.text = text;
            this.runs = runs;
        }

        public String getText() {
            return this.text;
        }

        public CharRunList getRuns() {
            return this.runs;
        }
    }
}
