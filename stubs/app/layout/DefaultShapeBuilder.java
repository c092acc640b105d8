package app.layout;

/**
 * Stand-in for the engine type DefaultShapeBuilder: the bounds measurer ShapeRenderer.layoutShape uses for a shape
 * that is not fitted to its extent (a fitted one is measured by the codec ShapeBuilder). Done for real it is part
 * of the drawing measurer, larger than its one caller, so it stays a stand-in: it measures as the ShapeBuilder
 * stand-in does.
 */
public class DefaultShapeBuilder extends app.codec.ShapeBuilder {
}
