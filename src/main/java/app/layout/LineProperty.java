package app.layout;

import app.codec.StrokeStyle;

/**
 * A dash setting of a DrawingML line (kept under line property 5): its kind (1 a preset dash,
 * 0 a list of dash and space stops), a copy of itself, and how it sets up a pen.
 */
public abstract class LineProperty {
    public abstract int getType();

    public abstract LineProperty copy();

    public abstract void applyTo(StrokeStyle pen);
}
