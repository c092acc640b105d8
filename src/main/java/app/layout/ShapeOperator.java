package app.layout;

/**
 * A chart's shape operator (PageRenderer: the chart's operator is made as a DefaultShapeOperator
 * when a style path is found; its details are made once and read back after rendering). Its
 * other members come when the files that use them land.
 */
public class ShapeOperator {
    public OperatorDetails details;
}
