package app.layout;

import java.util.ArrayList;

// Stand-in: the plan of floating objects waiting to be placed in a box (MatchState's pending plan); it keeps the metrics queued in it but places nothing here (neutral results: contains false, flush 0, attach does nothing).
public final class FramePlan {
    public ArrayList<Metrics> items = new ArrayList<Metrics>();

    public static void attach(LayoutBox3 box, Metrics metrics) {
    }

    public boolean contains(LayoutBox3 box) {
        return false;
    }

    public void add(Metrics metrics, boolean flag) {
        this.items.add(metrics);
    }

    public int size() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public int flush(Object target) {
        return 0;
    }
}
