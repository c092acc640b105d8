// Stand-in: collects the fields of the given types from a reader's range (TocField collects types 37, 88 and 12); it collects nothing here (neutral results: no fields).
package app.layout;

import java.util.ArrayList;

public class FieldCollector {
    public boolean flag;
    public int[] types;
    public ArrayList<AlignmentHandlerBase> fields = new ArrayList<>();

    public FieldCollector(boolean flag, int[] types) {
        this.flag = flag;
        this.types = types;
    }

    public void collect(ReaderContext reader) {
    }
}
