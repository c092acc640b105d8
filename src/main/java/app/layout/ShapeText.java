package app.layout;

/** The text of a shape as LabelUtil gives a built shape a new, empty one (setShapeText); no caller uses a member of it yet. */
public class ShapeText {
}
