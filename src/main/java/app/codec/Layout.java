package app.codec;

/**
 * A place in a parsed document (a node or a font layout) that errors and resources are tied to;
 * its toString describes where it is.
 */
public interface Layout {
}
