package app.layout.core;

import java.util.ArrayList;

/**
 * The list the polygon clipper keeps its items in: a path's points (PointBuffer) and the sweep's
 * output records (EdgeSweep.edges), in the order they were added.
 */
public class PointList<T> {
    public ArrayList<T> items;

    public PointList() {
        this.items = new ArrayList<>();
    }

    public PointList(int capacity) {
        this.items = new ArrayList<>(Math.max(0, capacity));
    }

    public int getCount() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }
}
