/*
 * Typed implementation that stores one int for callers to set and read, always reports type 4, and
 * keeps a rectangle state and region list alongside.
 */
package app.codec;

public final class TypedValue implements Typed {
    public int value;
    public Rectangle state = Rectangle.EMPTY;
    public RegionList buffer = new RegionList();

    @Override
    public final void setValue(int newValue) {
        value = newValue;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final int getType() {
        return 4;
    }


}
