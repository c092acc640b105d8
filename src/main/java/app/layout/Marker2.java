package app.layout;

/**
 * A marker type of field nodes; DelimiterNode implements it, and no file calls a member through it.
 */
public interface Marker2 {
}
