/*
 * Size behavior for fixed-size items: it creates a NoneValue built with false, never auto-sizes
 * and reports zero minimum width and height.
 */
package app.layout;

public final class FixedSizeBehavior extends SizeBehavior {
    @Override
    public final SizeValue createValue(ValueContext v) {
        return new NoneValue(false);
    }

    @Override
    public final boolean isAutoSize() {
        return false;
    }

    @Override
    public final int getMinWidth() {
        return 0;
    }

    @Override
    public final int getMinHeight() {
        return 0;
    }
}
