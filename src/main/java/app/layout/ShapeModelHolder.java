package app.layout;

/** An entry of a chart caption's group that holds a shape model (ShapeConverter reads the model of the first one). */
public interface ShapeModelHolder {
    ShapeModel getModel();
}
