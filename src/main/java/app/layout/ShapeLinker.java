package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shapes of a plot gathered for renumbering (ShapeConverter.linkShapes): the body shapes, the
 * shapes of stories and the connectors, and every renumbered shape under the id it had before, so
 * text box links and connector rules that name old ids can be resolved to the new ones.
 */
public final class ShapeLinker {
    public final PlotState context;
    public final List<Shape> bodyShapes = new ArrayList<>();
    public final List<Shape> storyShapes = new ArrayList<>();
    /** The shapes carrying a connector rule (key 4156, which linkShapes reads from each of them). */
    public final List<Shape> connectors = new ArrayList<>();
    public final Map<Integer, Shape> shapesById = new HashMap<>();

    public ShapeLinker(PlotState context) {
        this.context = context;
    }

    /**
     * Adds a converted shape: to the body shapes, and to the connectors when it has a connector rule.
     * Which shapes are story shapes is not shown by the callers, so none is added there.
     */
    public void attachShape(Shape shape, boolean below) {
        this.bodyShapes.add(shape);
        if (shape.propertyMap.get(4156) != null) {
            this.connectors.add(shape);
        }
    }

    /**
     * Records the shape under its old id (key 4124, getTextRotation) and gives it the new one; the save
     * request keeps it under the new id (PlotState.nodeQueue), where LabelUtil.writeShape finds the text box
     * a kept link (key 138, which linkShapes sets to the target's new id) points to, and where
     * ShapeConverter.getShapeById finds the shapes of a text box chain by their new ids.
     */
    public void assignId(Shape shape, int id) {
        this.shapesById.put(shape.getTextRotation(), shape);
        shape.setTextAnchor(id);
        this.context.nodeQueue.put(id, shape);
    }
}
