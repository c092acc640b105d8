package app.codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The structure gathered while the pages of a tagged PDF are written: the tagged pages, the structure
 * elements by the node they were made for (in the order they were made), and the next free parent-tree key.
 */
public class StructureInfo {
    public int nextKey;
    public final ArrayList<PageStructure> pages = new ArrayList<>();
    public final LinkedHashMap<Object, Object> elements = new LinkedHashMap<>();
}
