package app.layout;

/**
 * The cache of one CategoryLabels, made with the labels (CategoryLabels.cache).
 */
public final class CategoryCache {
}
