package app.layout;

import app.codec.ObjectList;

/** The shapes ShapeConverter is working on: processShape pushes each shape it takes up. */
public final class ShapeStack {
    public ObjectList<Shape> shapes = new ObjectList<>();
}
