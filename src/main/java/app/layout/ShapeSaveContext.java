package app.layout;

import java.util.Map;

/**
 * What ShapeConverter converts a shape against when saving (its saveOptions): the plot state of the
 * save (its element gives the save format), the visitor converted nodes are sent through, the map of
 * shapes to the nodes they became, and a warning log. Not SaveOptions (the save-format options).
 * No caller shows how the floating/inline tests, the parent match, the mode or applyTo are worked out,
 * so they are left to the context that ShapeConverter is given.
 */
public abstract class ShapeSaveContext {
    public PlotState plot;
    public NodeVisitor visitor;
    public Map<Shape, DocumentNode> map;

    public abstract boolean isFloating();

    public abstract boolean isInline();

    public abstract boolean matches(Shape parent);

    public abstract int getMode();

    public abstract void applyTo(Shape shape);

    public abstract void log(int level, String message);
}
