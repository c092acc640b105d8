/*
 * A mutable list of buffer items with a start index, an end index and a flags byte, all starting
 * at zero or empty.
 */
package app.layout;

import java.util.ArrayList;

public final class ChildBuffer {
    public byte flags;
    public int startIndex;
    public int endIndex;
    public ArrayList<app.layout.BufferItem> items;

    public ChildBuffer() {
        super();
        this.flags = 0;
        this.startIndex = 0;
        this.endIndex = 0;
        this.items = new ArrayList<>();
    }
}
