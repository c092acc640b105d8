package app.layout.common;

/**
 * A store that holds values for a while only, beside the main store of a pending slot.
 */
public interface TransientStore {
}
