package app.layout;

/**
 * The text entry of a shape's theme style (ShapeStyle.textStyle, beside its fill, outline, line and
 * effect entries). No file reads or writes a member of it yet.
 */
public class Palette {
}
