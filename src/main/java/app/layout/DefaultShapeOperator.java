package app.layout;

/** The shape operator a chart gets when a style path is found (PageRenderer makes it; its details are made there). */
public class DefaultShapeOperator extends ShapeOperator {
}
