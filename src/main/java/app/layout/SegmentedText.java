package app.layout;

import java.util.ArrayList;

/**
 * A text held in parts (one a segment). capacity is the length of the whole text; segmentIndexAt
 * gives the part that holds a char of it. commit takes the parts as they are now set.
 */
public class SegmentedText {
    public ArrayList<String> parts = new ArrayList<>();
    public int capacity;
    private int[] starts = new int[0];

    public SegmentedText(String... parts) {
        for (String p : parts) this.parts.add(p);
        commit();
    }

    public final int getSegmentCount() {
        return parts.size();
    }

    /** The part holding the char at index; the last part for an index past the end. */
    public final int segmentIndexAt(int index) {
        int i = starts.length - 1;
        while (i > 0 && starts[i] > index) i--;
        return Math.max(i, 0);
    }

    public final void commit() {
        starts = new int[parts.size()];
        int pos = 0;
        for (int i = 0; i < starts.length; i++) {
            starts[i] = pos;
            pos += parts.get(i).length();
        }
        capacity = pos;
    }

    @Override
    public String toString() {
        return String.join("", parts);
    }
}
