package app.layout;

/**
 * The cache of an axis selector (AxisSelector.getCache), made once with its renderer's context.
 * No caller reads from it yet; it holds the context it was made with.
 */
public final class ChartCache {
    public final Object context;

    public ChartCache(Object context) {
        this.context = context;
    }
}
