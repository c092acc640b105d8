package app.codec;

import java.util.ArrayList;

/**
 * Names kept under their index, as a string table holds them: the mail-merge header
 * (DrawingRecordParser) takes its data source names from it by index, and ForwardingSink resolves
 * a glyph sink's names through it.
 */
public final class NameTable {
    public ArrayList<String> names = new ArrayList<>();

    public String getName(int index) {
        return this.names.get(index);
    }
}
