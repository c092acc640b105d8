/*
 * For each table index that has a segment span, appends a new Block under the walker context's
 * current block and makes it current. The block gets the width and style of the span's column,
 * plus one setting entry per key and value string pair.
 */
package app.layout;

public final class SegmentPainter extends CellWalker<Walker> {
   @Override
   public final void apply(Walker t, int index) {
      Table table = t.table;
      SegmentSpan span = table.getSpan(index);
      if (span != null) {
         Context ctx = (Context)t.state;
         Block block = new Block(ctx.document);
         ctx.current.appendChild(block);
         ctx.current = block;
         ctx.refresh();
         int colStart = span.columnIndex;
         Column col = table.columns.lookup(colStart);
         block.setColumnWidth(col.width);
         block.setColumnStyle(col.style);

         // keys and values are read in parallel by position. Entries go into the attribute map
         // under the entry's name, so an equal name replaces the earlier entry.
         for(int i = 0; i < span.keys.length; ++i) {
            int cellIndex = span.keys[i];
            String left = table.getString(cellIndex);
            cellIndex = span.values[i];
            String right = table.getString(cellIndex);
            SettingEntry entry = new SettingEntry(left, "", right);
            block.attributes.map.put(entry.name, entry);
         }

      }
   }
}
