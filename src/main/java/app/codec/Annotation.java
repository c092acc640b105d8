package app.codec;

/**
 * An adjustment a picture's drawing carries (TextBlock.annotations): ShapeLayoutBuilder adds one for each
 * picture setting of the shape that is not at its default, and a raster picture has them applied before it
 * is drawn. The kinds are the subclasses.
 */
public abstract class Annotation {
}
