package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List of child boxes of a layout node.
 */
public final class ChildBoxList implements Iterable<SectionData> {

	/** List of children */
    public ArrayList<SectionData> items;
    /** Logical parent node */
    public LayoutNode owner;
    public BoundsRect bounds;
    public int height;

    /**
     * count, width and height are separate from items and are never updated by this class.
     */
    public int count;
    public int width;
    public TableStyle parent;

    /**
     * Init the list for children
     */
    public ChildBoxList(LayoutNode box) {        
        items = new ArrayList<>();
        bounds = new BoundsRect();
        owner = box;
    }
    
    public final SectionData get(int index) {
		// An index outside items throws IndexOutOfBoundsException from the ArrayList.
		return items.get(index);
	}

    @Override
    public final Iterator<SectionData> iterator() {
        return items.iterator();
    }
}
