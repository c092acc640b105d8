package app.layout;

import java.util.ArrayList;

/** Formats a formula's item queue: which separators it takes and how neighbouring items merge. */
public interface ItemFormatter {
    boolean acceptsSeparator(char ch, String docText, int currentIdx, StringBuilder buf);
    ArrayList<Object> mergeItems(ArrayList<Object> items, MainPartAccessor table);
    ItemQueue format(ItemQueue q, MainPartAccessor table, String s);
}
