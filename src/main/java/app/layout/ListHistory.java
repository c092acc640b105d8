package app.layout;

import java.util.ArrayList;

/** The list paragraphs an ODT export has written, in order (FrameWriter looks back here for a list to continue). */
public class ListHistory {
    public final ArrayList<ElementContext> items = new ArrayList<>();

    public int size() {
        return items.size();
    }
}
