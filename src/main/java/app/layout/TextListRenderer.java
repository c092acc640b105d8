/*
 * Adapts a string list to StringTableBase. renderList reads a range of the input, and each string
 * reported through onString is appended to the caller's list. countList writes the list and
 * returns writeTable's result.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Iterator;

public final class TextListRenderer extends StringTableBase {
    public ArrayList<String> items;

    public TextListRenderer(ArrayList<String> list) {
        // Keeps the caller's list itself, so strings read are added to that same list.
        this.items = list;
    }

    public static void renderList(BinaryInput input, FileRange range, ArrayList<String> list) {
        new TextListRenderer(list).readRange(input, range.offset, range.length);
    }

    public static int countList(DataWriter output, ArrayList<String> list) {
        return new TextListRenderer(list).writeTable(output, false);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final void writeContent(DataWriter output) {
        Iterator<String> it = this.items.iterator();
        while (it.hasNext()) {
            // Integer.MAX_VALUE as the limit writes each string at full length.
            LabelUtil.writeLimitedString(it.next(), Integer.MAX_VALUE, output, true, false);
        }
    }

    @Override
    public final void onString(String str, BinaryInput input) {
        BitmapUtils.add(this.items, str);
    }
}
