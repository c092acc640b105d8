/*
 * A size behavior that takes up no space: it reports zero minimum width and height, is not
 * auto-sized, and creates a NoneValue.
 */
package app.layout;

public final class EmptyRenderer extends SizeBehavior {

    @Override
    public final SizeValue createValue(ValueContext node) {
        return new NoneValue(true);
    }
    
    @Override
    public final int getMinHeight() {
        return 0;
    }
    
    @Override
    public final int getMinWidth() {
        return 0;
    }
    
    @Override
    public final boolean isAutoSize() {
        return false;
    }
}
