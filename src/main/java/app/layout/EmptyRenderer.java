package app.layout;

/**
 * Factory for invisible content: every renderer is a blank value and both minimum sizes are zero.
 */
public final class EmptyRenderer extends ValueFactory {

    @Override
    public final AbstractValue createRenderer(ValueContext node) {
        return new BlankValue(true);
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
    public final boolean isVisible() {
        return false;
    }
}
