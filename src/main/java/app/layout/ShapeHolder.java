/*
 * Keeps a new NodeCursor constructed from the given one.
 */
package app.layout;

public final class ShapeHolder{public ShapeHolder(NodeCursor properties){this.properties=new NodeCursor(properties);}public NodeCursor properties;}
