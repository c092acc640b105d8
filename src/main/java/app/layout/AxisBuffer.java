/*
 * Declares indexed reads of items, slots and values, indexed slot writes, and a full clear.
 */
package app.layout;

public interface AxisBuffer {
    Object getItem(int i);

    Object getSlot(int i);

    Object getValue(int i);

    void setSlot(int i, Object obj);

    void clearAll();
}
