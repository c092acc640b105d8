/*
 * Holds style values for a layout element, with defaults set in the constructor. copy gives the
 * copy its own margin and tab-stop collection, while the border fields stay shared. The two border
 * properties treat null as unset: their setters refuse null, and their getters then fall back to
 * AxisBound.DEFAULT.
 */
package app.layout;

import app.codec.NameTree;
import java.util.Objects;

public class ComputedStyle implements Cloneable {
    public int order;
    public NameTree<ExtensionEntry> tabStops;
    public double defaultSize;
    public NumericValue2 margin;
    public int spanDefault;
    /** The logarithm base read from the scaling's logBase; valueKind 1 marks it as set (a log scale). */
    public double value;
    public int valueKind;

    public ComputedStyle() {
        order = 0;
        defaultSize = 10.0;
        margin = NumericValue2.of(0.0);
        spanDefault = 1;
    }

    /**
     * Starts from Object.clone, which copies fields shallowly, then replaces margin and tabStops
     * so that edits to them on the copy do not reach this instance.
     */
    public final ComputedStyle copy() {
        ComputedStyle clone;
        try {
            clone = (ComputedStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        clone.margin = margin.copy();
        clone.tabStops = EntryHolder.copyEntries(tabStops);

        return clone;
    }

    public AxisBound borderTop;

    public void setBorderTop(AxisBound value) {
        borderTop = Objects.requireNonNull(value, "value");
    }

    public AxisBound getBorderTop() {
        if (borderTop != null) {
            return borderTop;
        }

        return AxisBound.DEFAULT;
    }

    public AxisBound borderBottom;

    public void setBorderBottom(AxisBound value) {
        borderBottom = Objects.requireNonNull(value, "value");
    }

    public AxisBound getBorderBottom() {
        if (borderBottom != null) {
            return borderBottom;
        }

        return AxisBound.DEFAULT;
    }
}
