package app.layout;

import java.util.ArrayList;

/** A node that groups items (TableBlock2 takes a table grid as one and reads its first item). */
public class GroupNode {
    public final ArrayList<Object> items = new ArrayList<>();
}
