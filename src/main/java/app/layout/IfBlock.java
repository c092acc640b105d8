package app.layout;

import java.util.ArrayList;

/**
 * One if branch of a diagram layout choice (dgm:if): the nodes it looks at (axis parameters), the
 * function, its argument, the operator and the value compared with, and the items it holds.
 */
public final class IfBlock extends EntryHolder implements Cloneable {
    public String name;
    public GlyphRenderer axisParams = new GlyphRenderer();
    public int function;
    public int argument;
    public int operator;
    public String value;
    public ArrayList<Drawable> children;
}
