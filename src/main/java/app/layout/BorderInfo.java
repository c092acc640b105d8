package app.layout;

/**
 * The border of a placed item.
 */
public interface BorderInfo {
}
