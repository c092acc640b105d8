/*
 * Maps the SpacingSettings accessors onto integer keys of a PropertyStore: top spacing uses 2630,
 * bottom 2610 and left indent 2620. Key 2600 serves the right indent setter, getIndent and the
 * deprecated getLegacyIndent.
 */
package app.layout;

public final class NumericPropertyWrapper implements SpacingSettings {
    public NumericPropertyWrapper(PropertyStore properties) {
        this.properties = properties;
    }

    @Override
    public final int getTopSpacing() {
        // Each getter casts the stored object to Integer and unboxes it, so a stored value of
        // another type throws ClassCastException.
        return (Integer) this.getProperty(2630);
    }

    @Override
    public final void setTopSpacing(int points) {
        this.properties.set(2630, points);
    }

    @Override
    public final int getBottomSpacing() {
        return (Integer) this.getProperty(2610);
    }

    @Override
    public final void setBottomSpacing(int points) {
        this.properties.set(2610, points);
    }

    @Override
    public final int getLeftIndent() {
        return (Integer) this.getProperty(2620);
    }

    @Override
    public final void setLeftIndent(int points) {
        this.properties.set(2620, points);
    }

    @Override
    @Deprecated
    public final int getLegacyIndent() {
        return this.getIndent();
    }

    @Override
    @Deprecated
    public final void setRightIndent(int points) {
        // Writes the same key that getIndent reads.
        this.properties.set(2600, points);
    }

    public final int getIndent() {
        return (Integer) this.getProperty(2600);
    }

    public final Object getProperty(int key) {
        return this.properties.get(key);
    }

    public PropertyStore properties;
}
