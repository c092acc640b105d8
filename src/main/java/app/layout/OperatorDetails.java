package app.layout;

/**
 * The details a chart's ShapeOperator carries (PageRenderer: made empty the first time a style
 * entry's path is found, body set to that path; after rendering, a non-null body gives the path's
 * kind and extent for the part's ShapeInfo).
 */
public final class OperatorDetails {
    public ShapePath body;
}
