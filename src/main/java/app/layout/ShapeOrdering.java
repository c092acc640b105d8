package app.layout;

import java.util.ArrayList;

// Stand-in: orders shapes before their z positions are assigned or they are written (PlotState, DrawingStreamWriter); the ordering key is not shown, so the list keeps its order (neutral results: unchanged).
public final class ShapeOrdering {
    private ShapeOrdering() {
    }

    public static void sort(ArrayList<Shape> shapes) {
    }
}
