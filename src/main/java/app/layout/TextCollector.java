/*
 * Text sink that stores each appended character or string as its own list entry, so getLength
 * counts appends, not characters. For example, appendString("ab") then append('c') gives 2.
 * setLength does nothing, and the byte argument is ignored.
 */
package app.layout;

import app.util.BitmapUtils;
import java.util.ArrayList;

public final class TextCollector implements TextSink {
    public ArrayList<String> lines = new ArrayList<>();

    public TextCollector(byte b) {
    }

    @Override
    public final void append(char c) {
        BitmapUtils.addItem(this.lines, Character.toString(c));
    }

    @Override
    public final void appendString(String str) {
        BitmapUtils.addItem(this.lines, str);
    }

    @Override
    public final int getLength() {
        return this.lines.size();
    }

    @Override
    public final void setLength(int length) {
    }
}
