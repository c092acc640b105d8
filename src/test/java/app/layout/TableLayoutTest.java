package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableLayoutTest {

    @Test
    public void laidOutRowsCellsTakeItsWidthAndItsLastCellTheLargestWidthLimit() {
        // a row of two cells (first, last) in a frame, followed by a cell of the next row
        ChartOwner frame = new ChartOwner();
        LayoutNode4 first = new LayoutNode4(), last = new LayoutNode4(), next = new LayoutNode4();
        for (LayoutNode4 cell : new LayoutNode4[] {first, last, next}) cell.owner = frame;
        frame.firstNode = first;
        frame.lastNode = next;
        first.rowHead = last.rowHead = first;
        next.rowHead = next;
        first.next = last;
        last.next = next;
        TableLayout.layoutRow(first, 4000);
        assertEquals(4000, first.rowWeight);
        assertEquals(4000, last.rowWeight);
        assertEquals(0, next.rowWeight);
        assertEquals(1073741823, last.widthLimit);
    }
}
