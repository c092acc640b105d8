package app.layout;

/**
 * The effect records of kinds 0 to 5 (DrawingWriter2.createEffect casts a record of those kinds to
 * this and makes the renderer of them from it). No caller reads a member of it.
 */
public abstract class ShapeData extends PictureEffect {
}
