package app.layout;

import java.util.ArrayList;

/** The outline rings of a wrap or clip shape, in the order they were added. */
public final class PathList {
    public ArrayList<PointRing> items = new ArrayList<>();

    public void add(PointRing ring) {
        items.add(ring);
    }

    public PointRing get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
