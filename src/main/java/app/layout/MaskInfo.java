package app.layout;

/**
 * The mask of a placed item.
 */
public interface MaskInfo {
}
