// Stand-in: orders the frames of one layer (LayerSorter); it orders nothing here (neutral results: the list is left in its order).
package app.layout;

import java.util.ArrayList;

public final class ListOrder {
    private ListOrder() {
    }

    public static void sort(ArrayList<FrameContext> frames) {
    }
}
