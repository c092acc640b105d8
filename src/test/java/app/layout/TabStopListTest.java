/*
 * Checks that TabStopList keeps its stops in position order and coalesces close plain stops. It
 * also checks that merging drops stops both lists share and adds the other list's stops as
 * clearing ones.
 */
package app.layout;

import static org.junit.Assert.*;

import org.junit.Test;

public class TabStopListTest {
    @Test
    public void keepsStopsInOrderAndCoalescesNearPlainOnes() {
        TabStopList tabs = new TabStopList();
        tabs.addTabStop(2, 0, 0);
        tabs.addTabStop(0, 0, 0);
        tabs.addTabStop(1, 0, 0);
        tabs.addTabStop(3, 1, 0);
        // Four stops go in out of order. After coalescing three remain, and getStopPosition
        // reports them ascending.
        tabs.coalesce();
        assertEquals(3, tabs.tabStops.count);
        assertEquals(0, tabs.getStopPosition(0));
        assertEquals(40, tabs.getStopPosition(1));
        assertEquals(60, tabs.getStopPosition(2));
        assertTrue(tabs.hasCustomTabs());
    }

    @Test
    public void mergeRemovesSameStopsAndAddsClearingOnes() {
        TabStopList tabs = new TabStopList();
        tabs.addTabStop(36, 0, 0);
        TabStopList other = new TabStopList();
        other.addTabStop(36, 0, 0);
        other.addTabStop(72, 2, 1);
        // Stop 36 is in both lists and goes away, while other's stop at 72 is added as the one
        // stop left, with alignment 7.
        tabs.mergeFrom(other);
        assertEquals(1, tabs.tabStops.count);
        assertEquals(1440, tabs.getStopPosition(0));
        assertEquals(7, tabs.getTabStop(0).alignment);
        // A copy compares equal to its source.
        assertEquals(tabs, tabs.copy());
    }
}
